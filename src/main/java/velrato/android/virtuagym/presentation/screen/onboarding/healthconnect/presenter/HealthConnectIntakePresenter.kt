package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.presenter

import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import javax.inject.Inject

/**
 * The Health Connect step of the onboarding: connecting asks for the Health Connect permissions,
 * or offers to install Health Connect when the phone lacks it.
 */
class HealthConnectIntakePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun updateViewHolder()
        fun showInstallPrompt()
        suspend fun askHealthConnectPermissionsIfNeeded()
        fun onHealthConnectConnected()
        suspend fun disableHealthConnect(explicitly: Boolean)
    }

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var healthConnectPermissionInteractor: HealthConnectPermissionInteractor

    lateinit var view: View

    fun onResume() {
        // The permissions may have changed in the Health Connect settings meanwhile.
        view.updateViewHolder()
    }

    fun onConnectClicked() {
        if (healthConnectPermissionInteractor.vgHealthConnectClient.getHealthConnectClient() == null) {
            view.showInstallPrompt()
        } else {
            scope.launch { view.askHealthConnectPermissionsIfNeeded() }
        }
    }

    fun onHealthConnectStatusChanged() {
        view.updateViewHolder()
    }
}
