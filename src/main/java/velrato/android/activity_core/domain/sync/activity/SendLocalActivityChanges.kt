package velrato.android.activity_core.domain.sync.activity

/**
 * Lets the activity sync task send the local changes
 */
internal class SendLocalActivityChanges(
    private val wrapper: ActivitySyncTaskWrapper
) {

    /**
     * Sends only the local changes, through the same task held by the wrapper.
     */
    suspend operator fun invoke() {
        wrapper.activitySyncTask.sendLocalChanges()
    }
}
