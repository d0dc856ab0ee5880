/*
 * Drives a workouts library card. loadData asks the interactor for at most ten workouts, then
 * fills and shows the list, or shows the error state when the list is empty or the query fails. It
 * also listens to the static workout click stream and opens the detail screen for each clicked
 * item. Both subscriptions go into one CompositeSubscription, and view must be assigned before any
 * results or clicks arrive.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter

import velrato.android.common.extensions.subscribeOnNext
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model.WorkoutsCardRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WorkoutsLibraryCardPresenter @Inject constructor() : Presenter() {

    lateinit var view: View

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var retrieveInteractor: WorkoutsCardRetrieveInteractor
    @Inject lateinit var workoutBus: WorkoutBus

    val subscriptions = CompositeSubscription()

    fun loadData() {
        // The limit of 10 caps the list size, and the query's ordering decides which ten workouts
        // appear.
        subscriptions.add(retrieveInteractor.getAllWorkoutItems(10)
            .subscribe({ workouts ->
                if (workouts.isNotEmpty()) {
                    view.setItems(workouts)
                    view.showContent()
                } else {
                    // An empty result is shown the same way as a failed query.
                    view.showError()
                }
            }, {
                view.showError()
            }))

        // Opens the detail screen of a workout clicked in the list
        subscriptions.add(WorkoutBus.sOnWorkoutListItemClicked.subscribeOnNext { workoutItem ->
            navigator.openWorkoutDetail(workoutItem)
        })
    }

    interface View {
        fun showContent()
        fun setItems(items: List<ListItem>)
        fun showError()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
