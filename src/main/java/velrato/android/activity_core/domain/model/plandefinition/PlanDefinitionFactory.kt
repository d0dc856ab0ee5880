package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.common.domain.model.goal.Goal
import javax.inject.Inject

/** Makes the new, not yet stored plans: a plan with the given local id, made for [goal] by the user. */
class PlanDefinitionFactory @Inject constructor() {

    fun create(planDefinitionId: Int, goal: Goal): PlanDefinition =
        PlanDefinition(localId = planDefinitionId.toLong(), remoteId = null, goal = goal, isOwn = true)
}
