package velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter

import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IHabitsNavigator
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWithStreak
import javax.inject.Inject

/**
 * Shows the user's habits of the current week with their streaks, and the promotion to set up
 * habits while the user has none (until it is dismissed). The habits load as soon as the view is
 * set.
 */
class HabitsWeekOverviewWidgetPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: IHabitsNavigator

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var habitStreakInteractor: HabitStreakInteractor

    private var boundView: View? = null

    var view: View
        get() = boundView ?: throw IllegalStateException("The widget has not been set")
        set(value) {
            boundView = value
            loadHabits()
        }

    fun loadHabits() {
        scope.launch {
            val habitWeeks = habitWeekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now())
            if (habitWeeks.isEmpty()) {
                view.hideHabitList()
                if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "profile.empty_habit_promotion_shown", false)) {
                    view.hide()
                } else {
                    view.showDisabledHabits()
                    view.show()
                }
                return@launch
            }
            view.hideDisabledHabits()
            val items = habitWeeks.map { withStoredStreak(it) }.toMutableList<ListItem>()
            items.add(AddHabitItem)
            view.showHabits(items)
            view.show()

            // The stored streaks are shown first; they are brought up to date with the logged days
            // afterwards.
            val updated = ArrayList<HabitWithStreak>()
            for (habitWeek in habitWeeks) {
                habitStreakInteractor.updateLocalStreakHistory(habitWeek.habit.habitType)
                updated.add(withStoredStreak(habitWeek))
            }
            view.updateStreaks(updated)
        }
    }

    private fun withStoredStreak(habitWeek: HabitWeek): HabitWithStreak {
        val streak = HabitStreakInteractor.loadUserData(habitWeek.habit.habitType)?.streakDataJsonModel?.currentStreak ?: 0
        return HabitWithStreak(habitWeek, streak)
    }

    fun goToAddHabits() {
        navigator.openHabitsOverview()
    }

    fun goToHabitDetails(habitWeek: HabitWeek) {
        navigator.openHabitDetail(habitWeek.habit)
    }

    /** The card at the end of the list that opens the habit library. */
    object AddHabitItem : ListItem {
        override fun getViewType(): Int = 1
        override fun getUniqueId(): Long = -1L
    }

    interface View {
        fun showDisabledHabits()
        fun hideDisabledHabits()
        fun show()
        fun hide()
        fun showHabits(habits: MutableList<ListItem>)
        fun hideHabitList()
        fun updateStreaks(list: ArrayList<HabitWithStreak>)
    }
}
