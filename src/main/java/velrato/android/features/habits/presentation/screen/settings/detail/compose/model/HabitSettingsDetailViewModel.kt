/*
 * Applies the edits from a habit settings screen. saveChanges logs an analytics event, then ends
 * the habit, rewrites the same habit record, or inserts a newly built habit. After a save it moves
 * the streak's last update back seven days and refreshes the streak history. State lives in one
 * flow held by the base class, and each step reads it through currentState() and writes a modified
 * copy with updateState. The pending edits (newGoal, newPreferredDays, isHabitEnabled) must be in
 * the state before saveChanges is called.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.model

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.roundFloat
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HabitSettingsDetailViewModel(
    state: HabitSettingsDetailState,
    private val habitDataMapper: HabitDataMapper,
    private val habitFactory: HabitFactory,
    private val habitStreakInteractor: HabitStreakInteractor,
    private val analyticsInteractor: AnalyticsInteractor
) : BaseViewModel<HabitSettingsDetailState>(MutableStateFlow(state)) {

    /**
     * Ends the given habit by stamping timestampEnd, marks it dirty so it is stored as modified,
     * records it as newHabit in state, then replaces the stored record.
     */
    suspend fun saveHabit(habit: Habit) {
        val timestamp = Timestamp.now()
        val disabledHabit = habit.copy(
            timestampEnd = Timestamp.now(),
            modified = timestamp,
            dirty = true
        )
        updateState(currentState().copy(newHabit = disabledHabit))
        ReplaceHabits(arrayListOf(disabledHabit)).execute()
    }

    suspend fun saveChanges() {
        val enabledState = if (currentState().isHabitEnabled) "enabled" else "disabled"
        // The analytics event is logged before any early return, so it fires even when nothing is
        // saved; it is skipped only when there is no loaded habit type.
        val analyticsParameters = AnalyticsParameterBuilder(null)
        val typeTechnicalValue = currentState().habitSettingsDetailItem?.habit?.typeTechnicalValue
        if (typeTechnicalValue != null) {
            analyticsParameters.add(AnalyticsParameterEvent.CONTENT_TYPE, typeTechnicalValue)
            analyticsParameters.add(AnalyticsParameterEvent.METHOD, enabledState)
            analyticsInteractor.logEvent(AnalyticsEvent.ACTION_HABIT_STATE_CHANGED, analyticsParameters)
        }

        // Without a loaded item there is nothing to save; isSaving is not set in that case.
        val habitSettingsDetailItem = currentState().habitSettingsDetailItem ?: return

        updateState(currentState().copy(isSaving = true))

        val habit = habitSettingsDetailItem.habit

        // A daily habit counts as started in the current period if it was created today; any other
        // habit counts if it was created in the current week.
        val isStartedFromScratch = if (habit.isDailyHabit) {
            habit.created.isToday()
        } else {
            habit.created.isSameWeek(Timestamp.now())
        }

        // With no goal or day edits, the method stops here when isHabitEnabled equals
        // habit.isEnded(); isSaving has already been set to true.
        if (currentState().newPreferredDays == null && currentState().newGoal == null) {
            if (currentState().isHabitEnabled == habit.isEnded()) {
                return
            }
        }

        val isHabitJustDisabled = !currentState().isHabitEnabled
        // Turning a habit off only ends it, and returns before the streak data is touched.
        if (isHabitJustDisabled) {
            saveHabit(habit)
            return
        }

        // A habit that is still active and not created in the current period (today for daily,
        // this week otherwise) is ended below, and a fresh habit replaces it.
        val isHabitJustEnabled = isStartedFromScratch || !habit.isEnded()
        // Traced from the line above, this runs only when the habit was created before the current
        // period and is already ended; it writes a new end time.
        if (!isHabitJustEnabled) {
            saveHabit(habit)
        }

        // A habit from the current period is reopened in place: its end is cleared and its goal
        // and days are updated on the same record. Any older habit gets a new record from the
        // factory instead.
        if (isStartedFromScratch) {
            val dailyGoalFromUser = currentState().newGoal ?: habitSettingsDetailItem.habit.dailyGoal
            val currentPreferredDays = habitSettingsDetailItem.habit.preferredDays
            // A pending day set is used only when the item allows editing days and the set is not
            // null; otherwise the stored days are kept.
            val updatedPreferredDays = if (habitSettingsDetailItem.isPreferredDaysEditable) currentState().newPreferredDays ?: currentPreferredDays else currentPreferredDays

            val originalHabit = habitSettingsDetailItem.habit.copy(
                dailyGoal = dailyGoalFromUser.roundFloat(2),
                preferredDays = updatedPreferredDays,
                timestampEnd = null,
                modified = Timestamp.now(),
                dirty = true
            )
            updateState(currentState().copy(newHabit = originalHabit))

            ReplaceHabits(arrayListOf(originalHabit)).execute()
        } else {
            val habitType = habitSettingsDetailItem.habit.habitType
            val dailyGoalFromUser = currentState().newGoal ?: habitSettingsDetailItem.habit.dailyGoal
            val currentPreferredDays = habitSettingsDetailItem.habit.preferredDays
            val updatedPreferredDays = if (habitSettingsDetailItem.isPreferredDaysEditable) currentState().newPreferredDays ?: currentPreferredDays else currentPreferredDays

            // The new habit keeps the old timestampLatestDayCompleted, so the last completed day
            // carries over to the new record.
            val newHabit = habitFactory.createHabit(
                habitType = habitType,
                dailyGoal = dailyGoalFromUser.roundFloat(2),
                preferredDays = updatedPreferredDays,
                timestampLatestDayCompleted = habitSettingsDetailItem.habit.timestampLatestDayCompleted
            )

            InsertHabits(listOf(newHabit)).execute()
        }

        val habitType = habitSettingsDetailItem.habit.habitType
        // Streak user data is looked up per habit type, and the backdating below is skipped when
        // none exists.
        val habitStreakUserData = HabitStreakInteractor.loadUserData(habitType)

        if (habitStreakUserData != null) {
            // Move the streak's last update back seven days
            val calendarCurrent = Timestamp.getCalendar(Timestamp.now().getMillis())
            // Calendar.add rolls over month and year borders, so 3 January becomes 27 December of
            // the year before.
            calendarCurrent.add(Calendar.DAY_OF_YEAR, -7)

            val timestampUpdated = Timestamp(calendarCurrent.timeInMillis, TimeUnit.MILLISECONDS).getMillis()
            habitStreakUserData.timestampUpdated = timestampUpdated

            HabitStreakInteractor.saveUserData(habitType, habitStreakUserData)
        }

        // Reached only after a reopen or a new insert, never after a disable.
        habitStreakInteractor.updateLocalStreakHistory(habitSettingsDetailItem.habit.habitType)
    }

    fun setBottomSheetType(bottomSheetType: BottomSheetType) {
        updateState(currentState().copy(bottomSheetType = bottomSheetType))
    }

    /**
     * Which bottom sheet the screen shows; NONE is the value in the default state.
     */
    enum class BottomSheetType {
        NONE,
        GOAL_PICKER,
        PREFERRED_DAYS,
        WATER_UNIT_PICKER
    }
}
