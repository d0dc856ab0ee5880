/*
 * Loads plan definitions from the repository and turns them into workout preview list items
 * through the mapper. It can first fetch all goals so that each item names its goal.
 * getFilteredWorkoutItems wraps its result with applySchedulers, while the by-goal and
 * created-by-user variants return a Single of ListItem without it. createListItems is the shared
 * mapping step and is also called by the standalone function classes. The three dependencies are
 * field-injected and must be set before any call.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.applySchedulers
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import rx.Single
import rx.functions.Func2
import javax.inject.Inject

class WorkoutPreviewRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor


    /**
     * @param isGoalTabFragment If true, all goals are retrieved as well to match against the workout items
     */
    fun getFilteredWorkoutItems(
        workoutFilter: WorkoutFilter,
        isGoalTabFragment: Boolean
    ): Single<List<WorkoutPreviewListItem>> {
        // Goal tab: both sources are zipped, so items are emitted only after both Singles succeed,
        // and an error from either fails the result.
        return if (isGoalTabFragment) {
            val allUserGoalsSingle = goalRetrieveInteractor.retrieveGoals()
            val planDefinitionsSingle =
                planDefinitionRepository.getPlanDefinitions(workoutFilter, null)

            return Single.zip(
                    allUserGoalsSingle,
                    planDefinitionsSingle,
                    Func2<List<Goal>, List<PlanDefinition>, List<WorkoutPreviewListItem>> { allUserGoals, planDefinitions ->
                        createListItems(planDefinitions, allUserGoals)
                    }
                ).applySchedulers()
        } else {
            // Other tabs skip the goal lookup, so no details text includes a goal name.
            val planDefinitionsSingle =
                planDefinitionRepository.getPlanDefinitions(workoutFilter, null)

            return planDefinitionsSingle
                .map<List<WorkoutPreviewListItem>> { planDefinitions -> createListItems(planDefinitions, emptyList()) }
                .applySchedulers()
        }
    }

    fun createListItems(
        planDefinitions: List<PlanDefinition>,
        allUserGoals: List<Goal>
    ): ArrayList<WorkoutPreviewListItem> {
        // Capacity is the input size, an upper bound because entries without a localId are
        // dropped.
        val list = ArrayList<WorkoutPreviewListItem>(planDefinitions.size)

        // Filtering here keeps the mapper's non-null assertion on localId from throwing; input
        // order is kept.
        planDefinitions
            .filter { it.localId != null }
            .forEach  { list.add(workoutPreviewListItemMapper.toListItem(it, allUserGoals)) }

        return list
    }

    /** The workouts made for any of these goals, for one goal collection of the overview. */
    fun getWorkoutItemsByGoal(goals: List<Goal>): Single<List<ListItem>> =
        planDefinitionRepository.getPlanDefinitions(WorkoutFilter(goals = goals), null)
            .map<List<ListItem>> { createListItems(it, emptyList()) }

    /** The workouts the user made, for the overview's "created by me" collection. */
    fun getWorkoutItemsCreatedByUser(): Single<List<ListItem>> =
        planDefinitionRepository.getPlanDefinitions(WorkoutFilter(isCreatedByUser = true), null)
            .map<List<ListItem>> { createListItems(it, emptyList()) }

}
