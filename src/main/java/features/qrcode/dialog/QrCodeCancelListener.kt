/*
 * On dialog cancel, cancels the prompt dialog and finishes the QR code generator activity, so
 * cancelling the prompt also leaves the screen.
 */
package features.qrcode.dialog

import android.content.DialogInterface
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity

class QrCodeCancelListener(val dialog: PromptDialog, val activity: QrCodeGeneratorActivity) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        dialog.cancel()
        activity.finish()
    }
}
