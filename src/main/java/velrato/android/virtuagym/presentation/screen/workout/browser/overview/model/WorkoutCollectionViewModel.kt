/*
 * Describes one collection from WorkoutCollectionRetrieveInteractor. The items list is mutable and
 * viewPosition is a var, so a collection can still change after it is built.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem

data class WorkoutCollectionViewModel(val title: String,
                                      val workoutItems: MutableList<ListItem>,
                                      val isCreatedByMe: Boolean,
                                      val goals: List<Goal>,
                                      var viewPosition: Int,
                                      val showShowAllButton: Boolean)
