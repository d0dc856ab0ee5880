/*
 * Clears locally stored social updates. It touches the injected mapper, deletes all social
 * updates, and then clears their sync timestamp.
 */
package velrato.android.virtuagym.domain.cleaner.task

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.db.socialupdate.operation.DeleteAllSocialUpdates
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import javax.inject.Inject

class SocialUpdateCleanTask
@Inject
constructor() : RepoCleanTask() {

    @Inject
    lateinit var socialUpdateDataMapper: SocialUpdateDataMapper

    override suspend fun clean() {
        // Fails when the mapper was not injected
        socialUpdateDataMapper
        DeleteAllSocialUpdates().execute()
        // The timestamp is cleared through SyncTimestampTracker.clear, not through the inherited
        // helper. It runs only if the delete did not throw.
        SyncTimestampTracker.clear(SyncTimestampTracker.Options.SOCIAL_UPDATES)
    }
}
