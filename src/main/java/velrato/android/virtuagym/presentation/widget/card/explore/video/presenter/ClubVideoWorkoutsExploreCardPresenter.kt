/*
 * Supplies the club video workouts card. loadItems asks the interactor for the club's videos with
 * 0 and MAX_VIDEOS, and ExploreCardPresenter keeps the result until a forced refresh.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.video.presenter

import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import rx.Single
import javax.inject.Inject

/** The club video workouts card of explore: the first of the club's video workouts. */
class ClubVideoWorkoutsExploreCardPresenter @Inject constructor() : ExploreCardPresenter<VideoWorkoutListItem>() {

    @Inject
    lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor

    /**
     * Not used by this class itself: ClubVideoWorkoutsExploreCard reads it to open the activity
     * editor for a tapped video.
     */
    @Inject
    lateinit var navigator: Navigator

    override fun loadItems(): Single<List<VideoWorkoutListItem>> =
        videoWorkoutRetrieveInteractor.getClubVideos(0, MAX_VIDEOS)

    companion object {
        private const val MAX_VIDEOS = 10
    }
}
