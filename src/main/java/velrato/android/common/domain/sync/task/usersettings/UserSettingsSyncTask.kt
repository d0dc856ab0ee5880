/*
 * Requests the user's settings, stores them with the prefs mapper and only then records the sync
 * start under USER_SETTINGS; the mapper's count becomes the result.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/** Brings the user's settings in from the server and keeps them in the prefs. */
class UserSettingsSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var userSettingsRequester: UserSettingsRequester

    @Inject
    lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper

    /** Returns how many settings were stored. */
    suspend fun sync(): Int {
        Logger.log("Run user settings sync task")
        val syncStart = Timestamp.now()
        // A null response returns 0 before the timestamp is written, so the next sync still starts
        // from the older time.
        val userSettings = userSettingsRequester.get() ?: return 0
        val stored = userSettingsPrefsDataMapper.save(userSettings)
        // Not reached if the request or the save throws.
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.USER_SETTINGS, syncStart)
        return stored
    }

    suspend fun runSync(): Int = sync()
}
