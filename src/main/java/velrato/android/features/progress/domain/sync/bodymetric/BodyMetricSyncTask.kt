package velrato.android.features.progress.domain.sync.bodymetric

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the user's body metric values in from the server: a value (metric and time) that is not
 * stored yet is stored.
 */
class BodyMetricSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var bodyMetricRequester: BodyMetricRequester

    @Inject
    lateinit var userDetails: UserDetails

    /** Returns how many values were stored. */
    suspend fun sync(): Int {
        Logger.log("Run body metric sync task")
        val userId = userDetails.getUserId()
        val values = bodyMetricRequester.download()
        return InsertBodyMetrics(userId, values).execute()
    }

    suspend fun runSync(): Int = sync()
}
