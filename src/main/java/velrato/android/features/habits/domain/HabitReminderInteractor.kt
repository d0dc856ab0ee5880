package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** What the daily goals reminder tells: the enabled habits of this week and a habit whose week goal is reached. */
class HabitReminderInteractor @Inject constructor() {

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resources: ResourceRetriever

    fun getResourceRetriever(): ResourceRetriever = resources

    /** The enabled habits with their days of this week. */
    suspend fun getHabitWeeks(): List<HabitWeek> = habitWeekInteractor.getEnabledHabitsWithDailyGoalsForWeek(Timestamp.now().startOfWeek())

    /**
     * The notification of a habit whose week goal is reached while its last completed week is an
     * earlier one; null when there is none.
     */
    suspend fun getCompletedHabitNotification(): HabitNotification? {
        val thisWeek = Timestamp.now().startOfWeek()
        val completed = getHabitWeeks().firstOrNull { week ->
            week.progress >= 100F && week.habit.timestampLatestWeekCompleted?.startOfWeek()?.isBefore(thisWeek) != false
        } ?: return null
        val habitName = resources.getString(completed.habit.habitType.nameResId)
        return HabitNotification(title = resources.getFormattedString(R.string.habit_reminder_week_completed, habitName), case = null, suffix = " \uD83C\uDFC6")
    }

    /** A reminder text for the [case] of today's habit progress; [hasNameReference] when it names the user. */
    class HabitNotification(
        val title: String,
        val case: Case?,
        val hasNameReference: Boolean = false,
        val prefix: String = "",
        val suffix: String = "",
    ) {
        /** Today's progress over the habits: none or some done, with none or some more planned. */
        enum class Case { NONE_DONE_NONE_PLANNED, NONE_DONE_SOME_PLANNED, SOME_DONE_NONE_PLANNED, SOME_DONE_SOME_PLANNED }
    }
}
