package velrato.android.virtuagym.presentation.screen.neohealth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import velrato.android.features.common.databinding.DialogLoadingBinding
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The progress dialog of a band sync: a progress bar and a status text. The first remaining count
 * reported becomes [totalToSync]; [statusText] is the last text shown.
 */
class JStyleSyncingDialog(context: Context, var statusText: String) : Dialog(context) {

    lateinit var binding: DialogLoadingBinding

    var isFirstUpdate = true

    var totalToSync = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoadingBinding.bind(layoutInflater.inflate(R.layout.dialog_loading, null, false))
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        binding.message.text = statusText
    }
}
