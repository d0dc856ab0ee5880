/*
 * Shows a centered, untitled dialog with a progress bar and a text message that comes from a
 * string resource or a plain string. onCreate inflates and binds the layout. show() calls the
 * platform show first, which runs onCreate on the first show, so the binding exists before the
 * tint and text are applied.
 */
package velrato.android.common.presentation.widget.dialog.loading

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import velrato.android.features.common.databinding.DialogLoadingBinding
import velrato.android.virtuagym.pro.gymnasium.R

open class LoadingDialog : Dialog {

    private lateinit var binding: DialogLoadingBinding

    var message: String
    var progressColor: Int = 0

    constructor(context: Context, messageResId: Int) : super(context) {
        message = context.getString(messageResId)
    }

    constructor(context: Context, message: String) : super(context) {
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val root = layoutInflater.inflate(R.layout.dialog_loading, null, false)

        binding = DialogLoadingBinding.bind(root)
        val rootView = binding.root
        setContentView(rootView)
        window?.setGravity(Gravity.CENTER)
    }

    final override fun show() {
        super.show()

        // Zero means no custom color, so the progress drawable keeps its default tint.
        if (progressColor != 0) {
            binding.progressBar.indeterminateDrawable?.let { drawable ->
                drawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
            }
        }

        // The text is set on every show, so a message changed between shows appears the next time
        // the dialog opens.
        binding.message.text = message
    }
}
