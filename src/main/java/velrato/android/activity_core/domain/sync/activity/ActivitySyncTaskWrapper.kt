package velrato.android.activity_core.domain.sync.activity

import javax.inject.Inject

/**
 * Lets the plan and activity sync run the activity sync task, fully or only its sending part.
 */
class ActivitySyncTaskWrapper @Inject constructor() {

    @Inject
    lateinit var activitySyncTask: ActivitySyncTask

    suspend fun executeSync() = ExecuteActivitySync(this)()

    suspend fun sendLocalChanges() = SendLocalActivityChanges(this)()
}
