package velrato.android.features.vod.domain.sync

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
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
        val stored = object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int {
                database.delete(VideoOnDemandVideoTable.TABLE_NAME, "${VideoOnDemandVideoTable.COLUMN_CLUB_ID} = ?", arrayOf(clubId.toString()))
                return videos.count { video ->
                    database.insert(VideoOnDemandVideoTable.TABLE_NAME, null, ContentValues().apply {
                        put(VideoOnDemandVideoTable.COLUMN_VIDEO_ID, video.getLong("id"))
                        put(VideoOnDemandVideoTable.COLUMN_CLUB_ID, clubId)
                        put(VideoOnDemandVideoTable.COLUMN_TITLE, video.optString("title"))
                        put(VideoOnDemandVideoTable.COLUMN_DESCRIPTION, video.optString("description"))
                        put(VideoOnDemandVideoTable.COLUMN_THUMBNAIL_URL, video.optString("thumbnail_url"))
                        put(VideoOnDemandVideoTable.COLUMN_VIDEO_URL, video.optString("video_url"))
                        put(VideoOnDemandVideoTable.COLUMN_DURATION, video.optLong("duration"))
                        put(VideoOnDemandVideoTable.COLUMN_CATEGORY, video.optString("category").ifEmpty { null })
                        put(VideoOnDemandVideoTable.COLUMN_MODIFIED, video.optLong("modified"))
                        put(VideoOnDemandVideoTable.COLUMN_DELETED, video.optInt("deleted"))
                    }) > 0
                }
            }
        }.execute()
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND, syncStart)
        return stored
    }
}
