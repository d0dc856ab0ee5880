package velrato.android.features.vod.presentation.screen.overview.model

/** Where the videos of an overview come from; [type] is the name analytics gets. */
enum class VideoWorkoutContentType(val type: String) {
    VOD_VIDEO("video_on_demand"),
    CLUB_VIDEO("club_video")
}
