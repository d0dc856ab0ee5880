/*
 * Feeds the plan overview widget. Setting view starts a load on the presenter's scope that fetches
 * this week's habit weeks, copies each week's progress onto its habit and passes the list to the
 * view. A click opens the habit detail.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IHabitsNavigator
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import javax.inject.Inject

/**
 * Shows the habits of the user's plan with how far each is this week. The habits load as soon as
 * the view is set.
 */
class HabitPlanOverviewWidgetPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: IHabitsNavigator

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    private var boundView: View? = null

    /**
     * Reading this before a view was set throws. Each assignment starts a new load.
     */
    var view: View
        get() = boundView ?: throw IllegalStateException("The widget has not been set")
        set(value) {
            boundView = value
            loadHabits()
        }

    fun loadHabits() {
        scope.launch {
            // This writes progress onto the habit object that each week holds, rather than onto a
            // copy made here.
            val habits = habitWeekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now()).map { habitWeek ->
                habitWeek.habit.also { it.progress = habitWeek.progress }
            }
            // The view is read when the load ends, so the list goes to the view bound at that
            // moment.
            view.showHabits(habits)
        }
    }

    fun onHabitClicked(habit: Habit) {
        navigator.openHabitDetail(habit)
    }

    interface View {
        fun showHabits(habits: List<Habit>)
    }
}
