/*
 * Keeps the Google Fit connection's on/off flag and its tip flag as stored boolean settings. A
 * connection counts as connected only while the club enables Google Fit, the account is not
 * limited and the stored flag is true. Otherwise the stored flag is left as it is and simply
 * ignored. refreshState clears the flag once the coarse location permission is gone.
 */
package velrato.android.features.connections.domain.model.googlefit

import android.Manifest
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * The Google Fit connection; its state lives in shared preferences under the "google_fit." keys.
 */
class GoogleFit @Inject constructor() : ExternalConnection() {

    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var permissionChecker: PermissionChecker

    /**
     * Both conditions are evaluated on every read, so availability follows club and account
     * changes without anything stored.
     */
    override val isAvailable: Boolean
        get() = clubFeatures.isGoogleFitEnabled && !userDetails.isLimitedAccount()

    /**
     * The stored flag defaults to false, so a user who never connected reads as disconnected; if
     * availability is lost, this returns false but the flag keeps its value.
     */
    fun isConnected(): Boolean = isAvailable && ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, KEY_ENABLED, false)

    fun setConnectionEnabled(enabled: Boolean) = ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, KEY_ENABLED, enabled)

    fun setDisconnected() = setConnectionEnabled(false)

    /**
     * Defaults to true, so the tip shows until it is switched off.
     */
    fun isTipEnabled(): Boolean = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, KEY_TIP_ENABLED, true)

    fun setTipEnabled(enabled: Boolean) = ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, KEY_TIP_ENABLED, enabled)

    /** Without the location permission nothing can be read any more, so the connection is turned off. */
    fun refreshState() {
        // Only a connected state is touched. Without the permission a disconnected state stays
        // disconnected, and an unavailable connection keeps its stored flag.
        if (isConnected() && !permissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            setDisconnected()
        }
    }

    private companion object {
        const val KEY_ENABLED = "google_fit.connection_enabled"
        const val KEY_TIP_ENABLED = "google_fit.tip_enabled"
    }
}
