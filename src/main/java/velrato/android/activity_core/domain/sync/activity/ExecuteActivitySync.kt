/*
 * Runs the activity sync task taken from the wrapper each time it is invoked.
 */
package velrato.android.activity_core.domain.sync.activity

/**
 * Executes the activity sync task
 */
internal class ExecuteActivitySync(
    private val wrapper: ActivitySyncTaskWrapper
) {

    suspend operator fun invoke() {
        wrapper.activitySyncTask.execute()
    }
}
