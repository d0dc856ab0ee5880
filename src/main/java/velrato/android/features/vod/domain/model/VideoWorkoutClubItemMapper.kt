package velrato.android.features.vod.domain.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import javax.inject.Inject

/**
 * Reads a club video workout, a stored activity definition with video content, as a video of the
 * overview lists: its name, description and picture. The definition row holds no length.
 */
class VideoWorkoutClubItemMapper @Inject constructor() : Mapper.CursorMapper<VideoWorkoutListItem> {

    override fun fromCursor(cursor: Cursor): VideoWorkoutListItem {
        fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        return VideoWorkoutListItem(
            id = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ID)),
            title = string(ActivityDefinitionTable.NAME) ?: "",
            description = string(ActivityDefinitionTable.DESCRIPTION),
            thumbnailUrl = string(ActivityDefinitionTable.IMAGE_URL),
            videoUrl = null,
            durationSeconds = 0,
            category = null,
            contentType = VideoWorkoutContentType.CLUB_VIDEO
        )
    }

    companion object {
        /** The media type of a definition whose content is a video. */
        const val MEDIA_TYPE_VIDEO = 1
    }
}
