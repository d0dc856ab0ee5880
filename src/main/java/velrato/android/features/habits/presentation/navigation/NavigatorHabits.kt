package velrato.android.features.habits.presentation.navigation

import android.app.Activity
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import javax.inject.Inject

/**
 * Opens the habit screens from the screen in [activity].
 */
class NavigatorHabits @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    /**
     * Opens the settings of the habit (its goal, days and whether it is on); the screen reports
     * back under [REQUEST_HABIT_SETTINGS].
     */
    fun openHabitSettings(habit: Habit) {
        activity.startActivityForResult(HabitSettingsDetailActivity.createIntent(activity, habit), REQUEST_HABIT_SETTINGS)
    }

    companion object {
        const val REQUEST_HABIT_SETTINGS = 34
    }
}
