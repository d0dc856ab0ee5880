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

    /** Opens the settings of the habit (its goal, days and whether it is on). */
    fun openHabitSettings(habit: Habit) {
        activity.startActivity(HabitSettingsDetailActivity.createIntent(activity, habit))
    }
}
