package velrato.android.features.habits.presentation.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.common.presentation.navigation.IHabitsNavigator
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import javax.inject.Inject

/**
 * Opens the habit screens from the screen in [activity].
 */
class NavigatorHabits @Inject constructor() : IHabitsNavigator {

    @Inject
    lateinit var activity: Activity

    /**
     * Opens the settings of the habit (its goal, days and whether it is on); the screen reports
     * back under [REQUEST_HABIT_SETTINGS].
     */
    fun openHabitSettings(habit: Habit) {
        activity.startActivityForResult(HabitSettingsDetailActivity.createIntent(activity, habit), REQUEST_HABIT_SETTINGS)
    }

    override fun openHabitsOverview() {
        activity.startActivity(Intent(activity, HabitLibraryActivity::class.java))
    }

    override fun openHabitDetail(habit: Habit) {
        activity.startActivity(Intent().setClassName(activity, HABIT_DETAIL).putExtra("key_extra_habit", habit))
    }

    companion object {
        private const val HABIT_DETAIL = "velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity"

        const val REQUEST_HABIT_SETTINGS = 34
    }
}
