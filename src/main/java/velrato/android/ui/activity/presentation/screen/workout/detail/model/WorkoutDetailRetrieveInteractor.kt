/*
 * Assembles everything the workout detail screen shows for one plan definition. retrieve zips
 * three sources: the stored plan definition, the user's goals and the activity rows. CreateItems
 * turns them into one list: a workout header, then for each day a day header followed by that
 * day's activities, and finally passes the list through the linked-activities grouper. The Single
 * fails if any source fails, and all injected fields must be set before it runs.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import rx.Single
import rx.functions.Func3
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkoutDetailRetrieveInteractor @Inject constructor() {

    @Inject
    internal lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    internal lateinit var headerItemMapper: WorkoutDetailHeaderItemMapper

    @Inject
    internal lateinit var activityItemRepository: WorkoutDetailActivityItemRepository

    @Inject
    internal lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper

    @Inject
    internal lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /** The workout of [planDefinitionLocalId] with its rows; null when no such workout is stored. */
    fun retrieve(planDefinitionLocalId: Long): Single<Result?> =
        Single.zip(
            Single.fromCallable { planDefinitionRepository.getPlanDefinition(planDefinitionLocalId) },
            goalRetrieveInteractor.retrieveGoals(),
            activityItemRepository.getItems(planDefinitionLocalId),
            CreateItems()
        )

    /**
     * Declared inner so that it can reach the interactor's injected header mapper and grouper.
     */
    inner class CreateItems : Func3<PlanDefinition, List<Goal>, List<WorkoutDetailActivityItem>, Result?> {
        override fun call(planDefinition: PlanDefinition?, goals: List<Goal>, activityItems: List<WorkoutDetailActivityItem>): Result? {
            if (planDefinition != null) {
                // When a retrieved goal has the same id, it replaces the plan's stored goal, which
                // changes the plan definition later returned in Result. With no match, the stored
                // goal is kept.
                val optionalGoal = goals.firstOrNull {
                    it.id == planDefinition.goal.id
                }
                if (optionalGoal != null) {
                    planDefinition.goal = optionalGoal
                }
                val activityListItems: MutableList<ListItem> = mutableListOf()

                // The set counts each distinct groupId once: items in groups 0, 0 and 2 give two
                // days.
                val uniqueDays: MutableSet<Int> = HashSet()

                //First find number of days
                for (workoutDetailActivityItem in activityItems) {
                    uniqueDays.add(workoutDetailActivityItem.groupId)
                }

                //Add a new header item with more data
                val headerItem: WorkoutDetailHeaderItem = headerItemMapper.map(planDefinition, activityItems, uniqueDays.size)
                activityListItems.add(headerItem)


                //Create all the groups with an order per day
                val allItemsPerDay = ArrayList<ListItem>()
                // LinkedHashMap keeps groups in first-seen order, so days follow the day-then-ord
                // order of the repository query.
                val allWorkoutItemsPerDay = LinkedHashMap<Int, ArrayList<WorkoutDetailActivityItem>>()
                for (workoutDetailActivityItem in activityItems) {
                    val list = allWorkoutItemsPerDay.getOrPut(workoutDetailActivityItem.groupId, { arrayListOf() })
                    list.add(workoutDetailActivityItem)
                }

                // dayNumber counts groups from 1 in that order, while the group key indexes
                // dayNames. For groups 0 and 2, the headers read day 1 and day 2, named by
                // dayNames[0] and dayNames[2]. getOrNull yields a null name when the list has no
                // such index.
                var dayNumber = 0
                var totalDayDuration = 0
                for ((key, value) in allWorkoutItemsPerDay) {
                    dayNumber++
                    val currentDay = planDefinition.dayNames.getOrNull(key)
                    var calories = 0
                    for (workoutDetailActivityItem in value) {
                        calories += workoutDetailActivityItem.calories
                    }
                    //Create header item containing day information
                    for (workoutDetailActivityItem in value) {
                        // Each activity's duration is derived from its primary and secondary
                        // values. The seconds are summed into the day total, which is reset once
                        // that day's header has been added.
                        val duration = ActivityDurationCalculator().calculate(workoutDetailActivityItem.primaryValue, workoutDetailActivityItem.secondaryValue, true)
                        totalDayDuration += duration.totalSeconds
                    }
                    allItemsPerDay.add(WorkoutDetailDayHeaderItem(dayNumber, currentDay, calories, Duration(totalDayDuration.toLong(), TimeUnit.SECONDS)))
                    totalDayDuration = 0

                    //Add items under the day header
                    allItemsPerDay.addAll(value)
                }
                activityListItems.addAll(allItemsPerDay)

                // The grouper receives the whole list, headers included, with
                // LinkedActivitiesListItem as the wrapper it builds; its output becomes
                // Result.items.
                val linkedActivitiesListItems = linkedActivitiesListItemGrouper.group(activityListItems) {
                    LinkedActivitiesListItem(it)
                }
                return Result(planDefinition, uniqueDays.size, linkedActivitiesListItems)
            } else {
                // A missing plan definition yields a null Result, not an error.
                return null
            }
        }

    }

    /**
     * numberOfDays feeds only the two flags below, both true when the workout has more than one
     * day.
     */
    class Result(val planDefinition: PlanDefinition, numberOfDays: Int, val items: ArrayList<ListItem>) {
        val title = planDefinition.title
        val name = title
        /** A workout of several days is planned through the schedule screen; one day goes on the picked day. */
        val canCopy: Boolean = numberOfDays > 1
        val hasMultipleDays: Boolean = numberOfDays > 1
    }
}
