package velrato.android.activity_core.domain.api.plandefinition.requester

import velrato.android.activity_core.domain.api.UserItemRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import javax.inject.Inject

/** The plan definitions the user made ("plan/definition"); only the user's own rows are sent. */
class PlanDefinitionRequester @Inject constructor() : UserItemRequester(
    "plan/definition", PlanDefinitionTable.tableName, PlanDefinitionTable.remoteIdColumn, "id",
    "${PlanDefinitionTable.isMineColumn} = 1"
)
