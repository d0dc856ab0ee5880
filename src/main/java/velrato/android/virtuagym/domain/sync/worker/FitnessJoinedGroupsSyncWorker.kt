/*
 * Keeps a user's joined groups in sync as a SyncWorker. It reports itself eligible on every run,
 * gets its GroupsSync through injectDependencies, and does all its work in one coroutine call to
 * groupsSync.runSync().
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.task.group.GroupsSync
import javax.inject.Inject

class FitnessJoinedGroupsSyncWorker(
    context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    /**
     * Set by injectDependencies, which must run before runCoroutineSyncs reads it.
     */
    @Inject lateinit var groupsSync: GroupsSync

    private val syncType by lazy { FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type }

    override fun isSyncEligible() = true

    override fun getSyncWorkerType() = syncType

    override fun injectDependencies() {
        Injector.applicationComponent().injectFitnessJoinedGroupsSyncWorker(this)
    }

    override suspend fun runCoroutineSyncs() {
        groupsSync.runSync()
    }
}
