/*
 * Routes the dialog's button clicks by the action code the listener was created with, not by which
 * button was pressed. Code zero confirms and then dismisses, and any other code cancels.
 */
package velrato.android.features.connections.domain.presentation

import android.content.DialogInterface

internal class GoogleFitDialogButtonListener(private val dialog: GoogleFitDialog, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when(action) {
            // Confirm runs before dismiss.
            GoogleFitDialog.DEFAULT_CODE -> {
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.cancel()
            }
        }
    }

}
