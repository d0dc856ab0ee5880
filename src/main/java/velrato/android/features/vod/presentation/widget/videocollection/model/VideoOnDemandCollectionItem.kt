package velrato.android.features.vod.presentation.widget.videocollection.model

import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem

/** The videos of one category, shown as one horizontal collection; more pages are added to [items]. */
class VideoOnDemandCollectionItem(
    val id: Long,
    val name: String,
    val items: MutableList<VideoWorkoutListItem>
)
