/*
 * Keeps the Health Connect connection state in app preferences: whether it is enabled, whether the
 * user turned it off, a denied-permission counter, change tokens and the last sync time. Enabling
 * resets the counter and the manual-off flag and sets the enabled flag. Disabling sits in the
 * companion so it can run without an instance; it clears the flag and both change tokens, records
 * who turned it off and clears the shared sync timestamp.
 */
package velrato.android.features.connections.domain.model.healthconnect

import android.content.Context
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class HealthConnect @Inject constructor() : ExternalConnection(), ExternalConnection.Syncable {

    @Inject lateinit var context: Context
    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * When no sync has been stored, the default 0L is passed to fromMillis.
     */
    override val lastSyncTimestamp: Timestamp
        get() = Timestamp.Factory.fromMillis(
            ActivityDefinitionUtils.getLongSetting(
                VelratoAppBase.Companion,
                "health_connect.last_sync",
                0L
            )
        )

    override val isSyncing: Boolean
        get() = throw NullPointerException()

    /**
     * Defaults to false, so a fresh install counts as not connected; isConnected returns this
     * value.
     */
    val isConnectionEnabled: Boolean
        get() = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "health_connect.connection_enabled", false)

    fun isConnected(): Boolean = isConnectionEnabled

    /**
     * Called once the permissions are granted: the connection is turned on, and the next Health
     * Connect sync reads the activities.
     */
    fun sync() {
        // Writes only when the connection is not yet enabled, so a repeated call leaves the denied
        // counter and manual flag untouched.
        if (!isConnectionEnabled) enableConnection()
    }

    fun enable() = enableConnection()

    fun enableConnection() {
        // Enabling also clears the manual-disable flag, so an earlier switch-off by the user no
        // longer applies.
        VelratoAppBase.prefs.setInt(0, "health_connect.permission_denied_amount")
        VelratoAppBase.prefs.setBoolean("health_connect.connection_enabled", true)
        VelratoAppBase.prefs.setBoolean("health_connect.is_disabled_manually", false)
    }

    /**
     * Without permissions nothing can be read any more, so the connection is turned off; the flag
     * tells whether the user turned it off.
     */
    fun onPermissionsRevoked(isDisabledManually: Boolean) = disableConnection(isDisabledManually)

    companion object {
        fun disableConnection(isDisabledManually: Boolean) {
            VelratoAppBase.prefs.setBoolean("health_connect.connection_enabled", false)
            // Blanking both tokens drops the stored change positions for exercise and steps, so no
            // token from before the disable is kept.
            VelratoAppBase.prefs.setString("health_connect.exercise_changes_token", "")
            VelratoAppBase.prefs.setString("health_connect.steps_changes_token", "")
            VelratoAppBase.prefs.setBoolean("health_connect.is_disabled_manually", isDisabledManually)
            // Also clears the HEALTH_CONNECT entry in the shared sync timestamp tracker.
            CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.HEALTH_CONNECT)
        }
    }
}
