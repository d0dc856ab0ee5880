/*
 * Clears locally stored groups. It first touches the injected mapper, then deletes all groups, and
 * then clears the groups sync timestamp.
 */
package velrato.android.virtuagym.domain.cleaner.task

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.group.operation.DeleteAllGroups
import javax.inject.Inject

class GroupsCleanTask
@Inject
constructor() : RepoCleanTask() {

    @Inject
    lateinit var groupDataMapper: GroupDataMapper

    override suspend fun clean() {
        // Fails when the mapper was not injected
        groupDataMapper
        DeleteAllGroups().execute()
        // This runs only after the delete has returned without throwing.
        cleanSyncTimestampTracker(CommonSyncTimestampTracker.Options.GROUPS)
    }
}
