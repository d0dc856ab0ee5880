/*
 * Builds the workout collections for the browser overview as one Single list. Goals are fetched
 * first. Each custom goal becomes its own collection, and all other goals share one collection.
 * Each collection is mapped to a Single of its workout items. The flatMap then puts the
 * user-created collection ahead of them and combines everything with singleOfList. All injected
 * fields must be set before getWorkoutCollections is called.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.singleOfList
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.CompactWorkoutCreateItem
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Single
import javax.inject.Inject

class WorkoutCollectionRetrieveInteractor @Inject constructor() {

    companion object {
        // 1 when created by user is default.
        const val DEFAULT_POSITION = 0
        /**
         * Added to each goal collection's index, so goal collections take positions from 1 upward
         * behind the created-by-me collection at 0.
         */
        const val GOAL_POSITION = 1
    }

    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor
    @Inject lateinit var interactor: WorkoutPreviewRetrieveInteractor
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var clubFeatures: ClubFeatures


    fun getWorkoutCollections(): Single<List<WorkoutCollectionViewModel>> {
        return goalRetrieveInteractor
            .retrieveGoals()
            .map { allGoals ->
                val goalsByCustom = allGoals.groupBy(Goal::isCustom)
                // Every custom goal gets its own collection, the other goals share a single one after them.
                (goalsByCustom[true].orEmpty().map { listOf(it) } + listOfNotNull(goalsByCustom[false]))
                    .mapIndexed { index, goals ->
                        interactor
                            .getWorkoutItemsByGoal(goals)
                            .map { items ->
                                val itemList = items.toMutableList()

                                WorkoutCollectionViewModel(
                                    goals[0].name,
                                    itemList,
                                    false,
                                    goals,
                                    index + GOAL_POSITION,
                                    true
                                )
                            }
                    }
            }
            .flatMap { itemsObservable ->
                val collections = listOf<Single<WorkoutCollectionViewModel>>().toMutableList()
                collections.add(interactor
                    .getWorkoutItemsCreatedByUser()
                    .map { createdByUserWorkoutItems ->
                        val createdByUserItems = createdByUserWorkoutItems.toMutableList()

                        // Checked before the create item is inserted, so the show-all button
                        // depends only on the user's real workouts.
                        val showCreateWorkoutsSectionItem = createdByUserItems.isNotEmpty()

                        if (clubFeatures.isPlanCreationEnabled) {
                            // The create entry always goes first in the list, and only when the
                            // club allows plan creation.
                            createdByUserItems.add(0, CompactWorkoutCreateItem())
                        }

                        WorkoutCollectionViewModel(resourceRetriever.getString(R.string.created_by_me),
                            createdByUserItems,
                            true,
                            listOf(),
                            DEFAULT_POSITION,
                            showCreateWorkoutsSectionItem)
                    })
                // The created-by-me collection is always first, followed by the goal collections
                // in their index order.
                collections.addAll(itemsObservable)
                collections.singleOfList()
            }
    }

}
