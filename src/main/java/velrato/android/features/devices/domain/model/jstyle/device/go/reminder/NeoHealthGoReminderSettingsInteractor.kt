package velrato.android.features.devices.domain.model.jstyle.device.go.reminder

import android.content.Context
import android.content.pm.PackageManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController
import javax.inject.Inject

/**
 * The band's call and WhatsApp reminders: whether each is on (stored under
 * "device.neo_health_goenable.<kind>.notification") and handing that state to the band.
 */
class NeoHealthGoReminderSettingsInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var appPackage: AppPackage

    @Inject
    lateinit var neoHealthGo: NeoHealthGo

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var neoHealthGoController: NeoHealthGoController

    /** Call reminders need the contacts (for the caller's name) and the phone state. */
    fun hasRequiredPermissions(): Boolean =
        permissionChecker.hasPermission("android.permission.READ_CONTACTS") &&
            permissionChecker.hasPermission("android.permission.READ_PHONE_STATE")

    fun isCallNotificationsEnabled(): Boolean =
        VelratoAppBase.prefs.getBoolean("device.neo_health_goenable.call.notification")

    fun isWhatsappNotificationsEnabled(): Boolean =
        VelratoAppBase.prefs.getBoolean("device.neo_health_goenable.whatsapp.notification")

    fun setWhatsappNotificationsEnabled(enabled: Boolean) {
        VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.whatsapp.notification", enabled)
        updateCallNotification()
    }

    /** Hands the stored reminder state to the band. */
    fun updateCallNotification() =
        neoHealthGoController.sendReminders(isCallNotificationsEnabled(), isWhatsappNotificationsEnabled())
}
