/*
 * Routes the Health Connect card's buttons to the intake fragment: connect goes to its presenter
 * unless a stored boolean setting shows a warning dialog instead, and the data-dialog request
 * disables the connection.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view

import androidx.lifecycle.lifecycleScope
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

class HealthConnectCardListener(
    private val fragment: HealthConnectIntakeFragment
) : HealthConnectConnectionItemDelegateAdapter.Listener {

    override fun onConnectHealthConnectClicked() {
        // Read on each click with false as the default, so when the setting is absent the connect
        // flow goes ahead.
        val isActingAsUser = ActivityDefinitionUtils.getBooleanSetting(
            VelratoAppBase,
            "dev.act_as_user",
            false
        )
        if (isActingAsUser) {
            fragment.dialogFactory.createMessageDialog(
                R.string.connection_act_as_user_warning,
                null
            ).show()
        } else {
            fragment.presenter.onConnectClicked()
        }
    }

    override fun onHealthConnectDataDialogRequested() {
        // The launch is needed because disableHealthConnect suspends; the coroutine is tied to the
        // fragment's lifecycle and is cancelled with it.
        fragment.lifecycleScope.launch {
            val presenter = fragment.presenter
            presenter.view.disableHealthConnect(true)
        }
    }
}
