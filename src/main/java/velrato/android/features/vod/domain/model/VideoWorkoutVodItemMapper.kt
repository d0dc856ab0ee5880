/*
 * Converts one video object from the server's JSON into a ContentValues row of the video-on-demand
 * table. Every column except the club comes from the JSON; the club id is read from the user's
 * details each time a row is mapped.
 */
package velrato.android.features.vod.domain.model

import android.content.ContentValues
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import javax.inject.Inject

/**
 * Turns an on-demand workout video as the server sends it into its row of the video table, tagged
 * with the user's club.
 */
class VideoWorkoutVodItemMapper @Inject constructor() : Mapper.ContentValuesMapper<JSONObject> {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun toContentValues(entity: JSONObject): ContentValues = ContentValues().apply {
        // getLong throws a JSONException when "id" is missing or not a number, so a video without
        // an id fails the mapping instead of being stored under a default.
        put(VideoOnDemandVideoTable.COLUMN_VIDEO_ID, entity.getLong("id"))
        put(VideoOnDemandVideoTable.COLUMN_CLUB_ID, userDetails.getClubId())
        put(VideoOnDemandVideoTable.COLUMN_TITLE, entity.optString("title"))
        put(VideoOnDemandVideoTable.COLUMN_DESCRIPTION, entity.optString("description"))
        put(VideoOnDemandVideoTable.COLUMN_THUMBNAIL_URL, entity.optString("thumbnail_url"))
        put(VideoOnDemandVideoTable.COLUMN_VIDEO_URL, entity.optString("video_url"))
        put(VideoOnDemandVideoTable.COLUMN_DURATION, entity.optLong("duration"))
        // An empty or missing category is stored as NULL, so the category query, which skips
        // NULLs, makes no collection for it.
        put(VideoOnDemandVideoTable.COLUMN_CATEGORY, entity.optString("category").ifEmpty { null })
        put(VideoOnDemandVideoTable.COLUMN_MODIFIED, entity.optLong("modified"))
        // A missing flag becomes 0, and the list queries show only rows whose deleted column is 0.
        put(VideoOnDemandVideoTable.COLUMN_DELETED, entity.optInt("deleted"))
    }
}
