package velrato.android.features.habits.domain

import app.device.scan.ComposeUtils
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.domain.model.habitactivity.HabitActivity
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HabitActivityDataInteractor @Inject constructor() {

    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator

    @Inject
    lateinit var habitFactory: HabitFactory

    @Inject
    lateinit var habitActivityRepository: HabitActivityRepository

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Reduces each activity to the start of its week, so the list holds at most one timestamp per
     * week that has any activity; activities without a timestamp are dropped.
     */
    suspend fun getActivityTimestamps(clubId: Long): List<Timestamp> =
        activityRepository.getActivities(clubId, userDetails.userId)
            .mapNotNull { it.timestamp?.startOfWeek() }
            .distinct()

    /**
     * Maps given [habitActivities] to done-undone pairs depending on the given [habitType].
     * 0th element of the pair stand for TOTAL done amount and 1st element stands for TOTAL undone amount.
     */
    fun mapToDoneUndone(habitType: HabitType, habitActivities: List<HabitActivity>): Pair<Float, Float> {
        when (habitType) {
            HabitType.CARDIO -> {
                // Only cardio above intensity 4.5 counts, and its duration is calculated without
                // intensity.
                return sumDurationsDoneUndone(habitActivities, { it.type == Type.CARDIO && it.intensity > 4.5 }, false)
            }
            HabitType.EXERCISE -> {
                // Activities that record steps are left out here, so step-based cardio adds only
                // to the steps habit.
                return sumDurationsDoneUndone(habitActivities, {
                    (it.type == Type.STRENGTH || (it.type == Type.CARDIO && it.intensity > 3.0)) &&
                        (it.activity.steps == null || it.activity.steps == 0)
                })
            }
            // Only done activities with a positive step count are summed, so the undone amount is
            // always zero.
            HabitType.STEPS -> {
                var doneStepsSum = 0
                habitActivities
                    .filter { it.activity.isDone && it.activity.steps != null && it.activity.steps!! > 0 }
                    .forEach { doneStepsSum += it.activity.steps!! }

                return doneStepsSum.toFloat() to 0.0f
            }
            // Counts sets rather than repetitions: each strength activity adds the size of its set
            // list to the done or undone total.
            HabitType.STRENGTH -> {
                var doneReps = 0f
                var undoneReps = 0f
                habitActivities
                    .filter { it.type == Type.STRENGTH }
                    .forEach {
                        if (it.activity.isDone) {
                            doneReps += it.activity.sets.size
                        } else {
                            undoneReps += it.activity.sets.size
                        }
                    }

                return doneReps to undoneReps
            }
            HabitType.ADL -> {
                return sumDurationsDoneUndone(habitActivities, { it.isAdl }, false)
            }
            else -> return 0.0f to 0.0f
        }
    }

    /**
     * Sums the duration of the activities that match the predicate, split into done and undone, in
     * minutes.
     */
    fun sumDurationsDoneUndone(
        habitActivities: List<HabitActivity>,
        predicate: (HabitActivity) -> Boolean,
        hasIntensity: Boolean = true,
    ): Pair<Float, Float> {
        var doneDurationSeconds = 0f
        var undoneDurationSeconds = 0f
        habitActivities.filter(predicate).forEach {
            // Intense cardio and ADL activities are measured as cardio, all others as strength
            val activityType = if (it.type == Type.CARDIO && it.intensity > 4.5 || it.isAdl) Type.CARDIO else Type.STRENGTH

            val duration = activityDurationCalculator.calculateActivityDuration(it.activity, activityType, hasIntensity)

            // totalSeconds is divided by 60, so the totals are minutes despite the variable names;
            // 90 seconds adds 1.5.
            if (it.activity.isDone) doneDurationSeconds += duration.totalSeconds / 60f
            else undoneDurationSeconds += duration.totalSeconds / 60f
        }

        return doneDurationSeconds to undoneDurationSeconds
    }

    /**
     * Returns the week of [timestamp] of each of the [habits], each day with the goal of the habit
     * that applies on it; with [createMissingHabitStreak] days before the habit existed get a new
     * habit of the type.
     */
    suspend fun mapToHabitWeeksWithDailyGoals(
        habits: Map<HabitType, Habit>,
        timestamp: Timestamp,
        createMissingHabitStreak: Boolean,
    ): List<HabitWeek> {
        val weekStart = timestamp.startOfWeek()
        val weeks = mutableListOf<HabitWeek>()
        habits.forEach { (habitType, habit) ->
            // A habit created during the week sets the goal from its creation day on.
            val dayOfWeek = if (habit.created.isSameWeek(weekStart)) {
                ((habit.created.startOfDay().getMillis() - weekStart.getMillis()) / TimeUnit.DAYS.toMillis(1)).toInt().coerceIn(0, 6)
            } else 0
            HabitWeekDailyGoals(mapOf(dayOfWeek to habit), createMissingHabitStreak, this, weekStart, mutableListOf(), weeks)
                .invoke(habitType)
        }
        return weeks
    }

    /**
     * Returns a list of [HabitWeek]s which represents week data of given [habits] with done-undone values.
     */
    suspend fun mapToHabitWeeks(weekStart: Timestamp, habits: List<Habit>): List<HabitWeek> {
        // Gets weekly habit activities from the repository
        val habitActivities = habitActivityRepository.findBetween(
            endFrom = weekStart.startOfWeek(),
            endTo = weekStart.endOfWeek()
        )

        // Group activities by date
        val dateToActivities = habitActivities
            .groupBy { it.date }

        // Create & Initiate cal instance from weekStart
        val cal = Timestamp.calendarOf(weekStart.startOfWeek())

        // Every habit gets seven days in calendar order, one per pass of the loop below.
        val habitToWeeklyDays = mutableMapOf<Habit, MutableList<HabitDay>>()
        // The loop starts at the start of the week and adds one calendar day per pass, so daylight
        // saving changes do not shift the keys.
        for (i in 0..6) {
            // Gets current day's activities from dateToActivities in 'yyyy-MM-dd' format
            val activities = dateToActivities[SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cal.time)] ?: emptyList()

            // The day timestamp is taken before the calendar is advanced, so it matches the date
            // key used above.
            val dayAsTimestamp = ComposeUtils.timestampFromCalendar(cal, Timestamp.Factory)

            habits.forEach { habit ->
                // Maps the day's activities to done-undone amounts
                val doneCaloriesUndone = mapToDoneUndone(habit.habitType, activities)

                val day = HabitDay(
                    day = dayAsTimestamp,
                    goal = habit.dailyGoal,
                    value = doneCaloriesUndone.first,
                    committedValue = doneCaloriesUndone.second,
                    isHabitEnabledOnDay = habit.isActiveOn(dayAsTimestamp)
                )

                // Add day under the given habit
                habitToWeeklyDays.getOrPut(habit) { mutableListOf() }.add(day)
            }

            // Add 1 day and repeat
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Create given habits with their week data
        return habitToWeeklyDays.map { entry ->
            HabitWeek(
                habit = entry.key,
                weeklyDays = entry.value,
            )
        }
    }
}
