/*
 * Starts screens from the single injected Activity. Screens in this module's code are opened by
 * class reference. Screens in the other packages are opened by fully qualified class-name strings
 * through setClassName, which Android resolves only at launch time. A renamed or moved target
 * class therefore fails when it is started, not at compile time. The activity field must be
 * injected before any method here is called.
 */
package velrato.android.features.habits.presentation.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.activity.TrainingDetailsDisplayState
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.IHabitsNavigator
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import javax.inject.Inject

/**
 * Opens the habit screens from the screen in [activity].
 */
class NavigatorHabits @Inject constructor() : IHabitsNavigator {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException. Every launch
     * starts from this activity, so the settings result is delivered to its onActivityResult.
     */
    @Inject
    lateinit var activity: Activity

    /**
     * Opens the settings of the habit (its goal, days and whether it is on); the screen reports
     * back under [REQUEST_HABIT_SETTINGS].
     */
    override fun openHabitSettings(habit: Habit) {
        // The settings screen's result returns with request code 42. The caller matches it against
        // REQUEST_HABIT_SETTINGS.
        activity.startActivityForResult(HabitSettingsDetailActivity.createIntent(activity, habit), REQUEST_HABIT_SETTINGS)
    }

    override fun openHabitsOverview() {
        // Opened by class reference with no extras, so the library screen starts without a
        // selected habit.
        activity.startActivity(Intent(activity, HabitLibraryActivity::class.java))
    }

    override fun openHabitDetail(habit: Habit) {
        // The habit goes under the literal key "key_extra_habit". The detail screen must read the
        // same key.
        activity.startActivity(Intent().setClassName(activity, HABIT_DETAIL).putExtra("key_extra_habit", habit))
    }

    override fun showTrainingDetails(
        timestamp: Timestamp,
        displayState: TrainingDetailsDisplayState,
        planInstanceLocalId: Long?,
        planDefinitionLocalId: Long?,
        amountChanged: Int
    ) {
        // The date is passed as a Long of milliseconds. openDiary and openBodyMetric put the
        // Timestamp object itself under the same EXTRA_SELECTED_DATE key, so the receiving screens
        // read different types under that key.
        activity.startActivity(Intent().setClassName(activity, TRAINING_DETAILS).putExtra(EXTRA_SELECTED_DATE, timestamp.toMillis()))
    }

    override fun openDiary(timestamp: Timestamp, modifiedActivitiesData: DiaryModifiedActivitiesData) {
        // The diary receives both the Timestamp and the modified-activities data, under
        // "extra_flow_data".
        activity.startActivity(
            Intent().setClassName(activity, DIARY)
                .putExtra(EXTRA_SELECTED_DATE, timestamp)
                .putExtra("extra_flow_data", modifiedActivitiesData)
        )
    }

    /** Opens the logging of [bodyMetricType] on [timestamp]'s day. */
    fun openBodyMetric(bodyMetricType: String, timestamp: Timestamp) {
        // The metric type is a plain string. openDefaultBodyMetric, for example, sends "weight"
        // together with the given day.
        activity.startActivity(
            Intent().setClassName(activity, PROGRESS_LOGGING)
                .putExtra(EXTRA_METRIC_TYPE, bodyMetricType)
                .putExtra(EXTRA_SELECTED_DATE, timestamp)
        )
    }

    /** Opens the logging of the user's weight, the metric logged when a habit has none of its own. */
    fun openDefaultBodyMetric(timestamp: Timestamp) = openBodyMetric("weight", timestamp)

    /** Opens the overview of the user's devices and connections. */
    fun navigateToConnection() {
        // Starts the connection overview with no extras.
        activity.startActivity(Intent().setClassName(activity, CONNECTION_OVERVIEW))
    }

    companion object {
        private const val PROGRESS_LOGGING = "velrato.android.virtuagym.presentation.screen.progress.log.FitnessProgressLoggingActivity"
        private const val CONNECTION_OVERVIEW = "velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity"
        private const val EXTRA_METRIC_TYPE = "extra_metric_type"
        private const val TRAINING_DETAILS = "velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity"
        private const val DIARY = "velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity"
        private const val EXTRA_SELECTED_DATE = "extra_selected_date"
        private const val HABIT_DETAIL = "velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity"

        /**
         * This is public so that callers can compare it in onActivityResult. Other request codes
         * used by the same activity must not reuse 42.
         */
        const val REQUEST_HABIT_SETTINGS = 42
    }
}
