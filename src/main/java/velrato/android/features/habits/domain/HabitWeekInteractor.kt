/*
 * Builds weekly habit summaries (HabitWeek) by loading habits, grouping them by the streak data
 * event type of their HabitType, and passing each group to the activity or body-metric data
 * interactor for mapping. There are two routes. The repository-based methods go through
 * mapWeeksWithDailyGoalsByDataType to get weeks with daily goals. retrieveAndProcessHabitsForWeek
 * starts from the habit interactor's weekly list, may end pro habits first, and then calls the
 * plain mapToHabitWeeks. All collaborators are field-injected, so they must be set before any
 * method runs, and each group's weeks are added to one shared list under a lock.
 */
package velrato.android.features.habits.domain

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakDataEventType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.extensions.forEachParallelMap
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class HabitWeekInteractor @Inject constructor() {
    /**
     * Field injection with internal setters lets code in the same module, such as tests, replace
     * these collaborators; reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var habitInteractor: HabitInteractor
        internal set

    @Inject
    lateinit var habitActivityDataInteractor: HabitActivityDataInteractor
        internal set

    @Inject
    lateinit var habitBodyMetricDataInteractor: HabitBodyMetricDataInteractor
        internal set

    @Inject
    lateinit var userDetails: UserDetails
        internal set

    @Inject
    lateinit var clubFeatures: ClubFeatures
        internal set

    suspend fun getEnabledHabitsWithDailyGoalsForWeek(timestamp: Timestamp): List<HabitWeek> {
        // Spreading HabitType.values() asks for every type, and the filter then keeps only the
        // entries whose habit returns true from isEnded().
        val habits = habitInteractor.habitRepository.getHabitsByType(
            timestamp,
            *HabitType.values()
        ).filter { objectToTest ->
            objectToTest.value.isEnded()
        }

        return mapWeeksWithDailyGoalsByDataType(habits, timestamp, false)
    }

    suspend fun getHabitWithDailyGoalsForWeekByType(
        type: HabitType,
        timestamp: Timestamp,
        createMissingHabitStreak: Boolean,
    ): HabitWeek {
        val habits = habitInteractor.habitRepository.getHabitsByType(
            timestamp,
            type,
        )

        // single() needs exactly one HabitWeek. If the repository returns no habit for the type,
        // the grouping is empty and this throws NoSuchElementException; if more than one week
        // comes back, it throws IllegalArgumentException.
        return mapWeeksWithDailyGoalsByDataType(habits, timestamp, createMissingHabitStreak).single()
    }

    fun mapWeeksWithDailyGoalsByDataType(
        habits: Map<HabitType, Habit>,
        timestamp: Timestamp,
        createMissingHabitStreak: Boolean
    ): ArrayList<HabitWeek> {
        // Example: if two habit types both map to ACTIVITY, both habits go into one inner map, so
        // the activity interactor is called once with both rather than once per habit.
        val habitsByDataTypeEvent = mutableMapOf<HabitStreakDataEventType, MutableMap<HabitType, Habit>>()

        habits.forEach { habitsEntry ->
            habitsEntry.value.let { habit ->
                habitsByDataTypeEvent.getOrPut(habit.habitType.habitStreakDataEventType) {
                    mutableMapOf()
                }.set(habitsEntry.key, habit)
            }
        }

        val result = arrayListOf<HabitWeek>()

        habitsByDataTypeEvent.forEachParallelMap { habitsByDataEntry ->
            when (habitsByDataEntry.key) {
                HabitStreakDataEventType.ACTIVITY -> {
                    habitActivityDataInteractor.mapToHabitWeeksWithDailyGoals(
                        habitsByDataEntry.value,
                        timestamp,
                        createMissingHabitStreak,
                    ).run {
                        // The lock on result protects the shared ArrayList, which is not
                        // thread-safe, when several groups add their weeks at the same time.
                        synchronized(result) { result.addAll(this) }
                    }
                }
                HabitStreakDataEventType.BODY_METRIC -> {
                    habitBodyMetricDataInteractor.mapToHabitWeeksWithDailyGoals(
                        habitsByDataEntry.value,
                        timestamp,
                        createMissingHabitStreak,
                    ).run {
                        synchronized(result) { result.addAll(this) }
                    }
                }
            }
        }

        return result
    }

    suspend fun retrieveAndProcessHabitsForWeek(timestamp: Timestamp): List<HabitWeek> {
        val habits = habitInteractor.getHabitsForWeek(timestamp).filter { habit ->
            habit.isEnded()
        }.apply {
            // This branch runs only for club members when no club enables ADDITIONAL_PRO_HABITS.
            // Because apply returns its receiver, the list passed on is the isEnded list, from
            // which the filter below drops the pro habits ended here.
            if (UserDetails.isClubMember() && clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ADDITIONAL_PRO_HABITS).not()) {
                filter { objectToTest ->
                    objectToTest.isProHabit && userDetails.isPro().not()
                }.apply {
                    // Each pro habit the user cannot use is ended now and saved one at a time.
                    forEach { habit ->
                        habit.timestampEnd = Timestamp.now()
                        // Updates run in list order, one call per habit, and all of them finish
                        // before the grouping below begins.
                        habitInteractor.updateHabit(habit)
                    }
                }
            }
        }.filter { habit ->
            habit.isEnded()
        }

        // Unlike the map-based grouping above, habits here are kept in lists per event type, which
        // matches the list parameter of mapToHabitWeeks.
        val habitsByStreakEvent = mutableMapOf<HabitStreakDataEventType, ArrayList<Habit>>()

        habits.forEach { habit ->
            habitsByStreakEvent.getOrPut(habit.habitType.habitStreakDataEventType) { arrayListOf() }.add(habit)
        }

        val result = arrayListOf<HabitWeek>()

        habitsByStreakEvent.forEachParallelMap { weekEntry ->
            when (weekEntry.key) {
                HabitStreakDataEventType.ACTIVITY -> {
                    val weeks = habitActivityDataInteractor.mapToHabitWeeks(timestamp, weekEntry.value)
                    // As in the method above, additions to result from different groups are
                    // serialized through the same lock.
                    synchronized(result) { result.addAll(weeks) }
                }
                HabitStreakDataEventType.BODY_METRIC -> {
                    val weeks = habitBodyMetricDataInteractor.mapToHabitWeeks(timestamp, weekEntry.value)
                    synchronized(result) { result.addAll(weeks) }
                }
            }
        }

        return result
    }
}
