package velrato.android.activity_core.domain.api.planinstance.requester

import velrato.android.activity_core.domain.api.UserItemRequester
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import javax.inject.Inject

/** The user's plan instances on the server ("plan/instance"), kept in the plan instance table. */
class PlanInstanceRequester @Inject constructor() :
    UserItemRequester("plan/instance", PlanInstanceTable.tableName, PlanInstanceTable.remoteIdColumn, "id")
