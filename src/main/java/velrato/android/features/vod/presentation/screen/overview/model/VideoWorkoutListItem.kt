package velrato.android.features.vod.presentation.screen.overview.model

import java.io.Serializable

/** One video of the overview lists: what its row shows and what its detail screen plays. */
data class VideoWorkoutListItem(
    val id: Long,
    val title: String,
    val description: String?,
    val thumbnailUrl: String?,
    val videoUrl: String?,
    val durationSeconds: Int,
    val category: String?,
    val contentType: VideoWorkoutContentType
) : Serializable {

    /** The length as whole minutes, rounded up, e.g. 61 seconds are 2 minutes. */
    val durationMinutes: Int
        get() = (durationSeconds + 59) / 60
}
