package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.content.Context
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.toStringWithDecimals
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import javax.inject.Inject
import kotlin.math.roundToInt

open class DiaryItemMapper {
    @Inject
    lateinit var diaryVideoWorkoutItemInteractor: DiaryVideoWorkoutItemInteractor

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var progressLoggingInteractor: ProgressLoggingInteractor

    /**
     * Gathers and maps all data for one day column in the Diary Overview from the data that was
     * fetched for the Diary month.
     *
     * Starts by collecting all items and then orders them with:
     * * Other items before doable items
     * * Default position -> the view type of the item
     * * Done doables (+10)
     * * Local activities with highlight (-0.5), VOD video workouts (+0.5)
     *
     * @param epoch Date of the day where items should be gathered from
     * @param myDoablesMap Map of day to the diary event items of that day
     * @param myActivitiesMap Map of day to the activity groups of that day
     * @param lastTimestampsDoablesMap Map of workout id to the timestamps on which that workout was done
     * @param habitsList Full list of Habits
     * @param includeHeader True if the Day should get a header represented by DiaryHeaderItem for the list
     * @param isOfflineMode True if DiaryOverview is in offline mode.
     */
    suspend fun mapToDiaryDayItems(
        epoch: Long,
        myDoablesMap: Map<Long, List<DiaryEventItem>>,
        myActivitiesMap: Map<Long, List<DiaryDayActivityGroup>>,
        lastTimestampsDoablesMap: Map<Long, Set<Long>>,
        habitsList: List<Habit>,
        includeHeader: Boolean,
        isOfflineMode: Boolean
    ): List<ListItem> {
        // Items are collected unordered here; the final order comes from the sort below.
        val returnDiaryItemList = mutableListOf<ListItem>()
        if (includeHeader) {
            returnDiaryItemList.add(
                DiaryHeaderItem(Timestamp.getInstance(epoch))
            )
        }

        // A day missing from either map just adds no items from that map.
        val myDoablesList: List<DiaryEventItem>? = myDoablesMap[epoch]
        val myActivityList: List<DiaryDayActivityGroup>? = myActivitiesMap[epoch]

        // Add diary event items
        myDoablesList?.let { returnDiaryItemList.addAll(it) }

        var totalSteps = 0
        var stepsOrigin: ExternalOrigin? = null

        // Add DiaryWorkouts and DiaryActivities and DiaryVideoWorkouts
        myActivityList?.forEach { activity ->
            if (activity.isVideoWorkout()) {
                // DiaryVideoWorkouts have to be fetched async and returned as list
                // Triggers interactor only once if they are actually part of activity
                returnDiaryItemList.addAll(
                    diaryVideoWorkoutItemInteractor.getDiaryVideoWorkoutItems(activity, isOfflineMode)
                )
            }

            if (activity.isWorkout()) {
                // DiaryWorkout
                val lastTimestampDoableWorkout = lastTimestampsDoablesMap[activity.workoutRelativeId]
                var setNumber = 0
                var totalSetCount = 0

                // Calculates the set number from the first timestamp after this workout
                lastTimestampDoableWorkout?.let {
                    // Only the first stored timestamp later than this activity counts; with none
                    // later, setNumber and totalSetCount stay 0. Set order follows the iteration
                    // order of the given Set.
                    val futureTimestamp = lastTimestampDoableWorkout.firstOrNull {
                        Timestamp.getInstance(it).isAfter(activity.timestamp)
                    }
                    if (futureTimestamp != null) {
                        // One-based position: with timestamps [t1, t2, t3] and t2 the first after
                        // the activity, setNumber is 2 and totalSetCount is 3.
                        setNumber = lastTimestampDoableWorkout.indexOf(futureTimestamp) + 1
                        totalSetCount = lastTimestampDoableWorkout.size
                    }
                }

                val alsoDoneOnTimestamps = activity.alsoDoneOnTimestamps

                returnDiaryItemList.add(
                    DiaryWorkoutItem(
                        isOfflineMode,
                        activity.timestamp,
                        activity.workoutUid,
                        activity.title,
                        activity.externalActivitiesId,
                        activity.workoutRelativeId,
                        activity.workoutId,
                        activity.setIndex,
                        activity.caloriesExpended,
                        activity.activityLength,
                        setNumber,
                        totalSetCount,
                        if (alsoDoneOnTimestamps.isEmpty()) {
                            null
                        } else {
                            // An out-of-range setIndex gives null here rather than throwing.
                            alsoDoneOnTimestamps.getOrNull(activity.setIndex)
                        },
                        activity.color,
                        activity.origin,
                        activity.value,
                        activity.unit,
                        true,
                        false,
                        group = activity
                    )
                )
            } else {
                if (activity.gpsPath.isNotEmpty()) {
                    // DiaryWorkout View with GPS path
                    returnDiaryItemList.add(
                        DiaryGpsPathActivityItem(
                            isOfflineMode,
                            activity.timestamp,
                            activity.activityType,
                            activity.distance,
                            activity.origin,
                            activity.value,
                            activity.unit,
                            activity.gpsPath,
                            activity.gpsCaloriesExpended,
                            group = activity
                        )
                    )
                } else {
                    // DiaryActivityItem
                    if (activity.activitiesId > 0) returnDiaryItemList.add(
                        DiaryActivitiesItem(
                            isOfflineMode,
                            activity.timestamp,
                            activity.activitiesId,
                            activity.title,
                            activity.externalActivitiesId,
                            activity.durationSeconds,
                            activity.activityType,
                            activity.origin,
                            activity.value,
                            activity.unit,
                            false,
                            true,
                            false,
                            group = activity
                        )
                    )
                }
                // DiaryExternalActivityItem
                if (activity.externalActivitiesId > 0) {
                    returnDiaryItemList.add(
                        DiaryExternalActivitiesItem(
                            activity.timestamp,
                            activity.externalActivitiesId,
                            activity.externalActivitiesUids,
                            activity.externalActivityName,
                            ExternalOrigin.Companion.fromValue(activity.externalOrigin),
                            trainingSessionGuid = activity.workoutUid,
                            trainingSessionHasHeartRate = activity.hasHeartRate
                        )
                    )
                }
                // Sum up the steps, keeping the origin of the first activity with steps
                val steps = activity.steps
                if (steps > 0) {
                    // Steps from several activities are summed into one item, but the origin shown
                    // is that of the first activity with steps.
                    if (stepsOrigin == null) {
                        stepsOrigin = ExternalOrigin.Companion.fromValue(activity.externalOrigin)
                    }
                    totalSteps += steps
                }
            }
        }

        // Add steps item.
        if (totalSteps > 0) {
            val stepsHabit = habitsList.firstOrNull { it.habitType == HabitType.STEPS }
            // The daily goal is used only when isEnded() holds for the steps habit; otherwise the
            // target is 0.
            val dailyStepsTarget = if (stepsHabit != null && stepsHabit.isEnded()) {
                // A fractional goal is rounded to the nearest whole step, e.g. 7999.6 becomes
                // 8000.
                stepsHabit.dailyGoal.roundToInt()
            } else {
                0
            }
            returnDiaryItemList.add(
                DiaryStepsItem(Timestamp.getInstance(epoch), totalSteps, stepsOrigin, dailyStepsTarget)
            )
        }

        // Add habit items.
        val timestamp = Timestamp.getInstance(epoch)
        val manualInputHabits =
            habitsList.filter { it.habitType.hasManualInput }.sortedBy { it.created }
        // Habit items are added only for today's column, ordered by creation.
        if (manualInputHabits.isNotEmpty() && timestamp.isToday()) {
            manualInputHabits.forEach { manualInputHabit ->
                if (manualInputHabit.isEnded()) {
                    val habitWeek = habitWeekInteractor.getHabitWithDailyGoalsForWeekByType(
                        manualInputHabit.habitType,
                        timestamp.withTime(0, 0, 0),
                        false
                    )
                    // An empty string is used when no week data exists or no day in it is today.
                    val dayTimestampString = if (habitWeek != null) {
                        val currentDay: HabitDay? =
                            habitWeek.days.firstOrNull { it.day.isToday() }
                        if (currentDay == null) {
                            ""
                        } else {
                            // Shows today's value with two decimals, then a slash, then the
                            // formatted weekly target.
                            currentDay.value.toStringWithDecimals(2) + "/" + manualInputHabit.formatDailyGoal(context)
                        }
                    } else {
                        ""
                    }

                    val connectedBodyMetricDefinition =
                        progressLoggingInteractor.getBodyMetricDefinition(manualInputHabit.habitType.connectedBodyMetricType!!)
                    returnDiaryItemList.add(
                        DiaryHabitItem(
                            manualInputHabit,
                            connectedBodyMetricDefinition?.latestValue ?: 0f,
                            habitWeek?.target?.toFloat() ?: 0f,
                            dayTimestampString
                        )
                    )
                }
            }
        }

        // Sort list by rating ascending, with doables after the other items
        returnDiaryItemList.sortWith(compareBy({ it is DoableDiaryItem },
            {
                // Shift all DiaryGpsPathActivityItem to activity row
                val shiftedViewType = if (it is DiaryGpsPathActivityItem) {
                    // GPS path items are ranked as activities so they sort among them instead of
                    // by their own view type.
                    DiaryViewType.ACTIVITY.toFloat()
                } else {
                    it.getViewType().toFloat()
                }
                // Completed Doables get +10
                var rating = if (it is DoableDiaryItem && it.isDone()) shiftedViewType + 10 else shiftedViewType
                // Local activities with highlight take priority
                rating += if (
                    (it is DiaryActivitiesItem && it.highlightColor != null) ||
                    (it is DiaryGpsPathActivityItem && it.highlightColor != null) ||
                    (it is DiaryWorkoutItem && it.highlightColor != null) ||
                    (it is DiaryExternalActivitiesItem && it.highlightColor != null)
                ) {
                    -0.5f
                } else if (
                    it is DiaryVideoWorkoutItem
                ) {
                    if (it.contentType == VideoWorkoutContentType.VOD_VIDEO) 0.5f else 0f
                } else {
                    0f
                }

                rating // Return accumulated rating
            })
        )

        // Call the full grid Interface method on all DiaryDayItems in the List
        var firstDiaryDayItemHandled = false
        // Runs after sorting so full-grid flags follow the final order. Only the item right after
        // a header gets full grid, and only when a header was requested; the flag resets at
        // each header.
        returnDiaryItemList.filterIsInstance<DiaryDayItem>().forEach { item ->
            if (item.getViewType() == DiaryViewType.HEADER) {
                firstDiaryDayItemHandled = false
            } else {
                if (!firstDiaryDayItemHandled && includeHeader) {
                    item.isFullGrid = true
                    firstDiaryDayItemHandled = true
                } else {
                    item.isFullGrid = false
                    // Keeping the flag set means a later item is marked full grid only after
                    // another header.
                    firstDiaryDayItemHandled = true
                }
            }
        }
        return returnDiaryItemList
    }
}
