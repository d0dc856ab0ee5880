/*
 * Handles the buttons of the dialog offering to install Health Connect: OK dismisses it and opens
 * a store listing, while cancel only cancels the dialog.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view

import android.app.Dialog
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog

class InstallPromptListener(
    private val fragment: HealthConnectIntakeFragment
) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog: Dialog?) {
        dialog?.dismiss()

        val externalActionHandler: ExternalActionHandler = fragment.presenter.externalActionHandler
        // The listing is opened through the presenter's ExternalActionHandler, using the package
        // id given here.
        externalActionHandler.openPlayStore("com.google.android.apps.healthdata")
    }

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }
}
