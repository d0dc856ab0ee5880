package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * An [OkDialog] with a cancel button as well. Both buttons report to [listener]; without one, OK
 * closes the dialog and cancel cancels it.
 */
abstract class OkCancelDialog(context: Context?) : OkDialog(context) {

    interface Listener {
        fun onOkClicked(dialog: Dialog?)
        fun onCancelClicked(dialog: Dialog?)
    }

    open var listener: Listener? = null
    var cancelButtonText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cancelButton = findViewById<Button>(R.id.dialog_cancel)
        cancelButton.visibility = View.VISIBLE
        cancelButton.text = cancelButtonText ?: context.getString(R.string.cancel)
        cancelButton.setOnClickListener {
            listener?.onCancelClicked(this) ?: cancel()
        }
    }

    override fun onOkButtonClicked() {
        listener?.onOkClicked(this) ?: super.onOkButtonClicked()
    }
}
