/*
 * Drives the workout history screen: it loads the history from the model and shows either the list
 * or an empty state. It also deletes a workout's plan instances, either all of them or from today
 * on. The view and itemToDelete are assigned from outside and must be set before any handler runs.
 * Each delete reloads the data afterwards, so the view always shows the state after the deletion.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.presenter

import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WorkoutHistoryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: WorkoutHistoryView
    /**
     * Set by the view when a row's delete button is tapped. The delete handlers read it later, so
     * reading it before any tap throws UninitializedPropertyAccessException.
     */
    lateinit var itemToDelete: WorkoutHistoryItem

    @Inject
    lateinit var model: WorkoutHistoryModel

    @Inject
    lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor

    @Inject
    lateinit var navigator: Navigator

    /**
     * Dialog positions index into this list, so its order decides what each option does. The view
     * builds its labels from this same list in this order.
     */
    val deleteOptions = arrayListOf(DeleteTrainingOption.DELETE_ALL_DAYS, DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS)
    val subscriptions = CompositeSubscription()

    /**
     * Empty history shows the no-content state and hides the list. Otherwise the list is shown and
     * filled, so the two views are never visible together.
     */
    private suspend fun loadData() {
        val history = model.getWorkoutHistory()
        if (history.isEmpty()) {
            view.showNoContent()
            view.hideList()
        } else {
            view.hideNoContent()
            view.showList()
            view.showWorkouts(history)
        }
    }

    fun onConfirmationDialogOkClicked() {
        presenterScope().launch {
            // Removes every plan instance of the workout for that user, then reloads so the
            // deleted row disappears.
            deletePlanInstanceInteractor.deletePlanInstances(itemToDelete.workoutId, itemToDelete.userId, null)
            loadData()
        }
    }

    fun onDeleteOptionClicked(position: Int) {
        // Position 0 is DELETE_ALL_DAYS and only asks for confirmation first. Position 1 deletes
        // at once. A position outside 0..1 throws IndexOutOfBoundsException.
        when (deleteOptions[position]) {
            DeleteTrainingOption.DELETE_ALL_DAYS -> view.showDeleteConfirmationDialog()
            else -> {
                presenterScope().launch {
                    // Deletes from the start of today onwards
                    deletePlanInstanceInteractor.deletePlanInstancesFrom(itemToDelete.workoutId, itemToDelete.userId, Timestamp.Factory.now().withTime(0, 0, 0), null)
                    loadData()
                }
            }
        }
    }

    /** The delete option at [position] chosen in the options dialog. */
    fun onOptionSelected(position: Int) = onDeleteOptionClicked(position)

    fun onViewResumed() {
        // The load runs in a coroutine, so screen tracking below does not wait for it.
        presenterScope().launch {
            loadData()
        }
        analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_HISTORY)
    }

    interface WorkoutHistoryView {
        fun showNoContent()
        fun hideList()
        fun showWorkouts(workoutHistoryItems: MutableList<WorkoutHistoryItem>)
        fun showList()
        fun hideNoContent()
        fun showDeleteConfirmationDialog()
        fun showDeleteOptions(options: java.util.ArrayList<Int>)
    }
}
