/*
 * Supplies the explore card for the video library. loadItems requests videos with a default
 * VideoWorkoutFilter, 0 and MAX_VIDEOS, and ExploreCardPresenter keeps them until a forced
 * refresh. The card opens a video's detail and the library overview through navigatorVideoWorkout.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.video.presenter

import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import rx.Single
import javax.inject.Inject

/** The video workouts card of explore: the first stored videos of the video library. */
class VideoWorkoutsExploreCardPresenter @Inject constructor() : ExploreCardPresenter<VideoWorkoutListItem>() {

    @Inject
    lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor

    /**
     * Read by VideoWorkoutsExploreCard, both for a tapped video and for its "show all" action.
     */
    @Inject
    lateinit var navigatorVideoWorkout: NavigatorVideoWorkout

    /**
     * A fresh filter is built on each load, so every load uses the filter's defaults.
     */
    override fun loadItems(): Single<List<VideoWorkoutListItem>> =
        videoWorkoutRetrieveInteractor.getVideos(VideoWorkoutFilter(), 0, MAX_VIDEOS)

    companion object {
        private const val MAX_VIDEOS = 10
    }
}
