/*
 * Recalculates and stores streak data for each habit of a signed-in user. updateLocalStreakHistory
 * loads the JSON saved in preferences for a habit type and gathers the weeks to recompute. These
 * are the weeks with changed activity or body-metric data, the weeks with streak updates since the
 * last run, and every week from now back to the last run or to the habit's creation. It then
 * refreshes the per-day and per-week ratios and the set of completed intervals (epoch days for
 * daily habits, epoch weeks otherwise). From that set it derives the longest and the current
 * streak and saves the result. Companion helpers handle Moshi serialization under one preference
 * key per habit type, and turn epoch-day and epoch-week numbers back into Timestamps.
 */
package velrato.android.features.habits.domain.db.habitstreak

import com.squareup.moshi.Moshi
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakDataEventType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.HabitActivityDataInteractor
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDataJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDayDataJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDayRatiosJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakWeekDataJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitUserDataJsonModel
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.logging.Logger
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dependencies are field-injected, so injection must finish before updateLocalStreakHistory runs;
 * reading an unset lateinit field throws UninitializedPropertyAccessException.
 */
class HabitStreakInteractor @Inject constructor() {
    @Inject
    lateinit var habitRepository: HabitRepository

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Not private because the companion's getWeeksToFixByStreakUpdates reads it through the
     * instance passed to it.
     */
    @Inject
    lateinit var habitStreakUpdateRepository: HabitStreakUpdateRepository

    @Inject
    lateinit var habitActivityDataInteractor: HabitActivityDataInteractor

    @Inject
    lateinit var habitBodyMetricDataInteractor: HabitBodyMetricDataInteractor

    /**
     * A null habitType recalculates every enabled habit; a non-null one limits the work to that
     * type. Guest users return at once and nothing is saved.
     */
    suspend fun updateLocalStreakHistory(habitType: HabitType?) = withContext(Dispatchers.Default) {
        if (userDetails.isGuestUser()) {
            return@withContext
        }

        // Only the weeks whose data changed since the last update have to be recalculated.

        // Get updated habits with this week's data
        val currentTimestamp = Timestamp.now().startOfWeek()
        // filterNotNull drops the case where no week data exists for the requested type, which
        // leaves nothing to update.
        val updatedHabitsWithThisWeekData: List<HabitWeek> = if (habitType != null) {
            listOf(habitWeekInteractor.getHabitWithDailyGoalsForWeekByType(habitType, currentTimestamp, false))
        } else {
            habitWeekInteractor.getEnabledHabitsWithDailyGoalsForWeek(currentTimestamp)
        }.filterNotNull()

        val updatedHabits = updatedHabitsWithThisWeekData.map { it.habit }

        updatedHabits.forEach { updatedHabit ->
            // Get the streak data stored for this habit type
            val userData: HabitUserDataJsonModel? = loadUserData(updatedHabit.habitType)

            // Determine until when to go back and which weeks need to be recalculated
            val endAt: Timestamp
            val weeksToUpdate: MutableList<Timestamp>

            if (userData != null) {
                // endAt is the start of the week containing the last update, so that week is
                // always recalculated again.
                endAt = Timestamp.fromMillis(userData.timestampUpdated).startOfWeek()
                // Weeks with habit data that changed since the last update
                val habitUpdatedAtTimestamps = when (updatedHabit.habitType.habitStreakDataEventType) {
                    HabitStreakDataEventType.ACTIVITY -> habitActivityDataInteractor.getActivityTimestamps(userData.timestampUpdated)
                    // Body-metric habit types must have a connectedBodyMetricType; a null one
                    // makes the !! throw NullPointerException.
                    HabitStreakDataEventType.BODY_METRIC -> habitBodyMetricDataInteractor.getBodyMetricTimestamps(
                        userData.timestampUpdated,
                        updatedHabit.habitType.connectedBodyMetricType!!
                    )
                }

                weeksToUpdate = habitUpdatedAtTimestamps.toMutableList()

                // Weeks with streak updates that happened since the last update
                getWeeksToFixByStreakUpdates(
                    this@HabitStreakInteractor,
                    Timestamp(userData.timestampUpdated, TimeUnit.MILLISECONDS),
                    updatedHabit.habitType
                )?.let { weeksToFixByStreakUpdates ->
                    weeksToUpdate.addAll(weeksToFixByStreakUpdates)
                }
            } else {
                // With no saved streak data, history is rebuilt from the week the stored habit was
                // created, or skipped if it has no creation timestamp.
                val storedHabit = habitRepository.findHabitByType(updatedHabit.habitType, userDetails.getUserId())
                    ?: return@forEach // Without stored user data on this type and without the habit in the DB there is nothing to update.
                val createdAt = storedHabit.created ?: return@forEach
                endAt = createdAt.startOfWeek()
                weeksToUpdate = mutableListOf()
            }

            // Every week from the current week back to the end timestamp is part of the calculation
            var currentWeekTimestamp = currentTimestamp
            // The loop is inclusive of endAt. With endAt two weeks before the current week, it
            // adds three weeks: current, previous and endAt. It steps back seven days and snaps to
            // startOfWeek again, so each value stays on a week start.
            while (currentWeekTimestamp.isAfter(endAt) || currentWeekTimestamp.getMillis() == endAt.getMillis()) {
                weeksToUpdate.add(currentWeekTimestamp)
                val calendar = Timestamp.toCalendar(currentWeekTimestamp)
                calendar.add(Calendar.DAY_OF_YEAR, -7)
                currentWeekTimestamp = Timestamp(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS).startOfWeek()
            }

            // Get all streak data that exists already
            val completedStreakIntervals: MutableList<Int> = userData?.streakDataJsonModel?.completedIntervals?.toMutableList() ?: mutableListOf()
            // Keyed by epoch day, so recalculated days overwrite their old entries and untouched
            // days keep theirs.
            val dayDataMap: MutableMap<Int, HabitStreakDayRatiosJsonModel> = userData?.dayDataJsonModel?.dayData?.toMutableMap() ?: mutableMapOf()
            // Keyed by epoch week number, holding each week's completion ratio.
            val weekDataMap: MutableMap<Int, Float> = userData?.weekDataJsonModel?.weekData?.toMutableMap() ?: mutableMapOf()

            // Update all that has been calculated as needing update
            weeksToUpdate.distinct().forEach { weekTimestamp ->
                Logger.log("Habit streaks: updating streak data for week timestamp: ${weekTimestamp.toDateString()}")
                // Weeks for which no habit week is returned are skipped, and their stored data
                // stays as it was.
                habitWeekInteractor.getHabitWithDailyGoalsForWeekByType(updatedHabit.habitType, weekTimestamp, false)?.let { updatedHabitWeek: HabitWeek ->
                    val updatedHabitDailyGoals = updatedHabitWeek.days
                    // Every day of the week gets a fresh ratio entry, whether or not its goal is
                    // reached.
                    updatedHabitDailyGoals.forEach { habitDailyGoal ->
                        dayDataMap[habitDailyGoal.day.getEpochDay()] = HabitStreakDayRatiosJsonModel(
                            true,
                            habitDailyGoal.value,
                            habitDailyGoal.valuePercentage,
                            habitDailyGoal.remainingValue,
                            habitDailyGoal.committedOnlyPercentage
                        )

                        // For daily habits every day with a reached goal is a completed streak interval.
                        if (updatedHabitWeek.habit.isDailyHabit) {
                            val isHabitGoalReachedForDay: Boolean = habitDailyGoal.isGoalReached()
                            // add can insert an interval that is already present; distinct()
                            // collapses such duplicates before the streak math.
                            val dayTimestamp = habitDailyGoal.day.withTime(0, 0, 0).getEpochDay()

                            if (isHabitGoalReachedForDay) {
                                completedStreakIntervals.add(dayTimestamp)
                            } else {
                                completedStreakIntervals.remove(dayTimestamp)
                            }
                        }
                    }
                    // Written for daily and non-daily habits alike.
                    weekDataMap[weekTimestamp.getEpochWeek()] = updatedHabitWeek.getCompletionRatio()

                    // For all non-daily habits every week with a reached goal is a completed streak interval.
                    if (!updatedHabitWeek.habit.isDailyHabit) {
                        // Holds the epoch week number of the week start, the same key used in
                        // weekDataMap.
                        val endOfWeek: Int = weekTimestamp.getEpochWeek()
                        if (updatedHabitWeek.isGoalReached()) {
                            completedStreakIntervals.add(endOfWeek)
                        } else {
                            completedStreakIntervals.remove(endOfWeek)
                        }
                    }
                }
            }

            // Order all completed streak intervals by newest first
            val newCompletedStreakIntervals = completedStreakIntervals.distinct().sortedDescending()
            // Taken after the recalculation; the next run uses it as the cutoff for changed data
            // and streak updates.
            val timestampUpdated = Timestamp.now().getMillis()
            val isDaily = updatedHabit.isDailyHabit
            // With no completed intervals, every length and timestamp is stored as 0.
            val streakDataJsonModel: HabitStreakDataJsonModel = if (newCompletedStreakIntervals.isEmpty()) {
                HabitStreakDataJsonModel(
                    newCompletedStreakIntervals,
                    0,
                    0,
                    0,
                    0,
                    0
                )
            } else {
                // The current interval is today's epoch day for daily habits, or this week's epoch
                // week otherwise.
                var latestStreakDayTimestamp = if (isDaily) {
                    Timestamp.now().withTime(0, 0, 0).getEpochDay()
                } else {
                    Timestamp.now().startOfWeek().getEpochWeek()
                }

                // If the latest completed streak interval is neither the current nor the previous interval, reset
                if (newCompletedStreakIntervals[0] != latestStreakDayTimestamp && newCompletedStreakIntervals[0] != --latestStreakDayTimestamp) {
                    latestStreakDayTimestamp = 0
                }

                // The streak is only active when the latest completed interval is the current or the previous one
                var isStreakActive = latestStreakDayTimestamp > 0

                // Determine values to store along with the completed streaks
                // -- Determine streak information
                var streakLength = 1
                var maxStreakLength = 1
                var maxStreakEnd = newCompletedStreakIntervals[0]
                var maxStreakStart = newCompletedStreakIntervals[0]
                var currentStreak = if (isStreakActive) {
                    1
                } else {
                    0
                }

                (1 until newCompletedStreakIntervals.size).forEach { i ->
                    val currentDay = newCompletedStreakIntervals[i]
                    // The list is newest-first, so consecutive means one less than the previous
                    // entry. In [100, 99, 98, 95], the step from 98 to 95 breaks the run.
                    val isConsecutive = currentDay + 1 == newCompletedStreakIntervals[i - 1]

                    if (isConsecutive) {
                        // currentStreak grows only while the first run is unbroken, and
                        // latestStreakDayTimestamp moves to its oldest interval. For [100, 99, 98,
                        // 95] with today 100, currentStreak ends at 3 and latestStreakDayTimestamp
                        // at 98.
                        streakLength++
                        if (isStreakActive) {
                            currentStreak++
                            latestStreakDayTimestamp = currentDay
                        }

                        if (streakLength > maxStreakLength) {
                            // Since a run starts at its newest interval, maxStreakStart is that
                            // newest value and maxStreakEnd the oldest. For the run 99, 98 checked
                            // at 98: streakLength 2, start 99, end 98.
                            maxStreakStart = currentDay + streakLength - 1
                            maxStreakLength = streakLength
                            maxStreakEnd = currentDay
                        }
                    } else {
                        streakLength = 1
                        // After the first gap, the current streak can no longer grow, even if a
                        // later run is longer.
                        isStreakActive = false
                    }
                }

                // When the current streak is at least as long as the longest one, the longest
                // streak is the current one and no separate start is stored. If every run has
                // length 1, maxStreakStart and maxStreakEnd both stay at the newest completed
                // interval.
                val latestStreakStart = if (currentStreak >= maxStreakLength) {
                    0L
                } else {
                    // For weekly habits, the newest week of the longest run is converted to its
                    // end of week.
                    getIntervalTimestamp(maxStreakStart, isDaily, true).getMillis()
                }

                // If the streak is inactive, latestStreakDayTimestamp is 0 here and converts to
                // epoch day 0 or epoch week 0.
                HabitStreakDataJsonModel(
                    newCompletedStreakIntervals,
                    maxStreakLength,
                    getIntervalTimestamp(maxStreakEnd, isDaily, false).getMillis(),
                    latestStreakStart,
                    currentStreak,
                    getIntervalTimestamp(latestStreakDayTimestamp, isDaily, false).getMillis()
                )
            }

            // Replaces the whole stored model for this type, including the new timestampUpdated.
            saveUserData(
                habitType = updatedHabit.habitType,
                userData = HabitUserDataJsonModel(
                    updatedHabit.typeTechnicalValue,
                    timestampUpdated,
                    HabitStreakDayDataJsonModel(dayDataMap),
                    HabitStreakWeekDataJsonModel(weekDataMap),
                    streakDataJsonModel
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun saveUserData(habitType: HabitType, userData: HabitUserDataJsonModel) {
            // A new Moshi instance and adapter are built on every save.
            val userDataJson = Moshi
                .Builder()
                .build()
                .adapter(HabitUserDataJsonModel::class.java)
                .toJson(userData)

            // One preference entry per habit type, keyed by its technicalValue; loadUserData reads
            // the same key.
            VelratoAppBase.getPrefs().setString(
                "habit_streak_data_${habitType.technicalValue}",
                userDataJson
            )
        }

        @JvmStatic
        fun loadUserData(habitType: HabitType): HabitUserDataJsonModel? {
            val storedUserDataJson: String? = VelratoAppBase.getPrefs().getNullableString(
                "habit_streak_data_${habitType.technicalValue}"
            )

            // Returns null only when the key is absent. Malformed stored JSON makes Moshi's
            // fromJson throw instead of returning null.
            return if (storedUserDataJson != null) {
                val moshiBuilder = Moshi
                    .Builder()
                    .build()

                moshiBuilder
                    .adapter(HabitUserDataJsonModel::class.java)
                    .fromJson(storedUserDataJson)
            } else {
                null
            }
        }

        @JvmStatic
        fun dayToTimestamp(day: Int): Timestamp {
            // Converts an epoch day to UTC midnight; day 1 becomes 86400 seconds.
            val epoch = LocalDate.of(1970, 1, 1)
            val date = epoch.plusDays(day.toLong())
            val dateTime = date.atStartOfDay()
            val epochSeconds = dateTime.toEpochSecond(ZoneOffset.UTC)
            return Timestamp(epochSeconds, TimeUnit.SECONDS)
        }

        @JvmStatic
        fun weekToTimestamp(week: Int): Timestamp {
            // DayOfWeek.of accepts 1 to 7, with 1 as Monday, so getDayOfWeek must use that
            // numbering or this throws DateTimeException.
            val weekFirstDay = DayOfWeek.of(Timestamp.Factory.now().startOfWeek().getDayOfWeek())
            // 1970-01-01 was a Thursday. With Monday as the first day, week 0 starts on
            // 1969-12-29, and week n is n weeks later, at UTC midnight.
            val epoch = LocalDate.of(1970, 1, 1).with(TemporalAdjusters.previousOrSame(weekFirstDay))
            val date = epoch.plusWeeks(week.toLong())
            val dateTime = date.atStartOfDay()
            val epochSeconds = dateTime.toEpochSecond(ZoneOffset.UTC)
            return Timestamp(epochSeconds, TimeUnit.SECONDS)
        }

        @JvmStatic
        fun getIntervalTimestamp(interval: Int, isDaily: Boolean, isEndOfWeek: Boolean): Timestamp {
            // Daily intervals ignore isEndOfWeek and map straight to the day's midnight.
            return if (isDaily) {
                dayToTimestamp(interval)
            } else {
                if (isEndOfWeek) {
                    weekToTimestamp(interval).endOfWeek()
                } else {
                    weekToTimestamp(interval).startOfWeek()
                }
            }
        }

        @JvmStatic
        suspend fun getWeeksToFixByStreakUpdates(
            habitStreakInteractor: HabitStreakInteractor,
            endAtTs: Timestamp,
            habitType: HabitType
        ): List<Timestamp>? {
            // Loads the streak updates recorded after endAtTs for this habit type's event type.
            val allHabitStreakUpdates = habitStreakInteractor
                .habitStreakUpdateRepository
                .findStreakUpdatesAfter(endAtTs, habitType.habitStreakDataEventType)

            // Each update's epoch day is mapped to its week start and duplicates are removed. An
            // empty result becomes null, so the caller's let adds nothing.
            return allHabitStreakUpdates
                .map { dayToTimestamp(it.epochDay) }
                .map { it.startOfWeek() }
                .distinct()
                .ifEmpty { null }
        }
    }
}
