package velrato.android.features.vod.injection.component

import dagger.Component
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget

/**
 * View graph of the video workout collection widget and its view holders.
 */
@Component
interface VideoWorkoutViewComponent {

    fun injectVideoWorkoutViewHolder(videoWorkoutViewHolder: VideoWorkoutViewHolder)
    fun injectVideoWorkoutCollectionWidget(videoWorkoutCollectionWidget: VideoWorkoutCollectionWidget)
}
