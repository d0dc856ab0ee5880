package velrato.android.virtuagym.presentation.widget.card.explore.workout.presenter

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeOnNext
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import android.content.Intent
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import rx.Single
import rx.Subscription
import javax.inject.Inject

/** The explore tab's workouts card: every workout. */
class WorkoutsExploreCardPresenter @Inject constructor() : ExploreCardPresenter<ListItem>() {

    @Inject
    lateinit var workoutPreviewRetrieveInteractor: WorkoutPreviewRetrieveInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    private var workoutClicks: Subscription? = null

    /**
     * Opens a workout tapped on the card, as the workout overview does: a pro workout offers pro to
     * a user without it, any other opens its detail. It is held in [subscriptions], which explore
     * clears on pause, and a call on its resume subscribes again.
     */
    fun subscribeToWorkoutClicks() {
        if (workoutClicks?.isUnsubscribed == false) return
        workoutClicks = WorkoutBus.sOnWorkoutListItemClicked.subscribeOnNext { item ->
            if (item.requiresPremium && !userDetails.isPro) {
                navigator.navigateToBecomePro(BecomeProMessageType.WORKOUT_VIEW.messageResId)
            } else {
                navigator.openWorkoutDetail(item)
            }
        }.also { subscriptions.add(it) }
    }

    /** "Show all" opens the workout overview on today. */
    fun onShowAllClicked() = navigator.startActivity(
        Intent(navigator.getActivity(), WorkoutOverviewActivity::class.java)
            .putExtra("extra_flow_data", WorkoutOverviewActivity.Config(Timestamp.now(), null, null))
    )

    override fun loadItems(): Single<List<ListItem>> =
        workoutPreviewRetrieveInteractor.getFilteredWorkoutItems(WorkoutFilter(), false).map<List<ListItem>> { it }
}
