package velrato.android.virtuagym.presentation.widget.card.explore.workout.presenter

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import android.content.Intent
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import rx.Single
import javax.inject.Inject

/** The workouts card: every workout in explore, elsewhere the workouts the user made. */
class WorkoutsExploreCardPresenter @Inject constructor() : ExploreCardPresenter<ListItem>() {

    @Inject
    lateinit var workoutPreviewRetrieveInteractor: WorkoutPreviewRetrieveInteractor

    @Inject
    lateinit var navigator: Navigator

    var exploreMode = false

    /** "Show all" opens the workout overview on today. */
    fun onShowAllClicked() = navigator.startActivity(
        Intent(navigator.getActivity(), WorkoutOverviewActivity::class.java)
            .putExtra("extra_flow_data", WorkoutOverviewActivity.Config(Timestamp.now(), null, null))
    )

    override fun loadItems(): Single<List<ListItem>> =
        if (exploreMode) {
            workoutPreviewRetrieveInteractor.getFilteredWorkoutItems(WorkoutFilter(), false).map<List<ListItem>> { it }
        } else {
            workoutPreviewRetrieveInteractor.getWorkoutItemsCreatedByUser()
        }
}
