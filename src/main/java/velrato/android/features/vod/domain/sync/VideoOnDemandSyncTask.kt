package velrato.android.features.vod.domain.sync

import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the on-demand workout videos of the user's club in from the server and replaces the
 * stored ones of that club with them. A user without a club has none.
 */
class VideoOnDemandSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    @Inject
    lateinit var userDetails: UserDetails

    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run video on demand sync task")
        val clubId = userDetails.getClubId()
        if (clubId > 0) runBlocking { download(clubId) } else 0
    }.subscribeOn(Schedulers.io())

    /** Returns how many videos were stored. The path is chosen here: no file names it. */
    private suspend fun download(clubId: Long): Int {
        val syncStart = Timestamp.now()
        val response = activityCoreApiClient.service.getItems("club/$clubId/video_on_demand")
        if (!response.isSuccessful) throw IllegalStateException("GET video on demand failed: ${response.code()}")
        val result = JSONObject(response.body()!!.string()).optJSONArray("result") ?: JSONArray()
        val videos = (0 until result.length()).map { result.getJSONObject(it) }
        val stored = InsertVideoOnDemandVideos(videos).execute()
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND, syncStart)
        return stored
    }
}
