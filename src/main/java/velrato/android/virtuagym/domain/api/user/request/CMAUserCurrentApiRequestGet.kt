package velrato.android.virtuagym.domain.api.user.request

import android.net.Uri
import android.os.Build
import android.provider.Settings
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet

/**
 * Request for the currently logged in user, sent with the branded app club id, the install guid
 * and the device name. When an install guid is given to deactivate, it is sent as 'deactivate_install_guid'.
 */
open class CMAUserCurrentApiRequestGet(
        appPackage: AppPackage,
        var brandedAppClubId: Int,
        val deactivateInstallGuid: String?
) : UserCurrentApiRequestGet(appPackage) {
    /**
     * Final, so subclasses cannot drop the club, install and device parameters that are appended
     * to the parent path.
     */
    final override fun getPath(): String {
        val stringPath = super.getPath()

        // Club 24831 is requested as club 24544
        if (brandedAppClubId == 24831) {
            // This overwrites the property, so later reads of brandedAppClubId and later getPath
            // calls also see 24544.
            brandedAppClubId = 24544
        }

        val builder = Uri.parse(stringPath)
                .buildUpon()
                .appendQueryParameter("branded_app_club_id", brandedAppClubId.toString())
                .appendQueryParameter("install_guid", installIdPrefsInteractor.getInstallGuid())

        var deviceName: String
        // Reading the secure setting can throw, and it returns null when the value is unset. Both
        // cases fall back to Build.MODEL, so device_name is never empty.
        try {
            deviceName = Settings.Secure.getString(VelratoAppBase.getContext().getContentResolver(), "bluetooth_name")
            if (deviceName == null || deviceName.isEmpty()) {
                deviceName = Build.MODEL
            }
        } catch (e: Exception) {
            deviceName = Build.MODEL
        }

        builder.appendQueryParameter("device_name", deviceName)

        // The parameter is added only when a guid is given. A null guid leaves the query without
        // deactivate_install_guid.
        if (deactivateInstallGuid != null) {
            builder.appendQueryParameter("deactivate_install_guid", deactivateInstallGuid)
        }

        return builder.build().toString()
    }
}
