package velrato.android.features.devices.presentation.navigation

import android.content.Intent
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.features.devices.domain.model.BluetoothDevice
import javax.inject.Inject

/** Opens the screens of the heart-rate devices and apps a user can connect. */
class NavigatorExternalDevices @Inject constructor() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    /** The app's overview of devices and connections; named by class, as it lives in the app. */
    fun navigateToExternalDevices() {
        val context = externalActionHandler.context
        context.startActivity(
            Intent().setClassName(context, CONNECTION_OVERVIEW_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun openWebPage(url: String) = externalActionHandler.openUrl(url)

    fun openUrl(url: String) = openWebPage(url)

    /** The settings screen of the paired device of that identifier (its model's name), for devices that have one. */
    fun navigateToDeviceSettings(identifier: String) {
        val className = DEVICE_SETTINGS_ACTIVITIES[identifier] ?: return
        val context = externalActionHandler.context
        // The Onyx settings screen reads the model it is for under "onyx_model".
        context.startActivity(Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("onyx_model", BluetoothDevice.Model.valueOf(identifier.uppercase())))
    }

    private companion object {
        const val SCREENS = "velrato.android.virtuagym.presentation.screen.neohealth"
        val DEVICE_SETTINGS_ACTIVITIES = mapOf(
            "go" to "$SCREENS.go.setting.view.NeoHealthGoSettingsActivity",
            "onyx" to "$SCREENS.onyx.setting.view.NeoHealthOnyxSettingsActivity",
            "onyx_se" to "$SCREENS.onyx.setting.view.NeoHealthOnyxSettingsActivity",
        )
        const val CONNECTION_OVERVIEW_ACTIVITY =
            "velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity"
    }
}
