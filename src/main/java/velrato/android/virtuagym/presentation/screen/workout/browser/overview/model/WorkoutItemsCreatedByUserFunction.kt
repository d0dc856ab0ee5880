/*
 * Maps plan definitions to workout preview list items through the interactor's createListItems.
 * With no goals passed, no details text ends with a goal name, and definitions lacking a local id
 * are skipped.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem

private class WorkoutItemsCreatedByUserFunction(private val interactor: WorkoutPreviewRetrieveInteractor) :
    (List<PlanDefinition>) -> List<WorkoutPreviewListItem> {

    override fun invoke(planDefinitions: List<PlanDefinition>): List<WorkoutPreviewListItem>  {
        return interactor.createListItems(planDefinitions, emptyList())
    }
}
