/*
 * Prompts the user to turn on location, with a listener that opens the system location settings on
 * OK and cancels the dialog on Cancel.
 */
package velrato.android.common.presentation.widget.dialog.location

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.virtuagym.pro.gymnasium.R

class RequestLocationEnabledDialog(context: Context) :
    PromptDialog(context, R.string.enable_location, R.string.request_location) {

    init {
        listener = Listener()
    }

    open class Listener : OkCancelDialog.Listener {
        override fun onOkClicked(dialog: Dialog?) {
            val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The dialog is dismissed only after the settings screen has been started.
            dialog!!.context.startActivity(i)
            dialog.dismiss()
        }

        override fun onCancelClicked(dialog: Dialog?) {
            dialog?.cancel()
        }
    }
}
