package velrato.android.common.presentation.widget.dialog.confirmationpro

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Confirms a finished pro purchase. OK reports to the listener's OK; closing the dialog any other
 * way (back, a tap outside) reports cancel.
 */
class ConfirmationProDialog(private val listener: OkCancelDialog.Listener) {

    fun show(activity: Activity) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.confirmation_pro_title)
            .setMessage(R.string.confirmation_pro_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> listener.onOkClicked(dialog as AlertDialog) }
            .create()
        dialog.setOnCancelListener { listener.onCancelClicked(dialog) }
        dialog.show()
    }
}
