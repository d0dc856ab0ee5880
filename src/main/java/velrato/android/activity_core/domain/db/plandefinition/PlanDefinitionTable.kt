package velrato.android.activity_core.domain.db.plandefinition

/**
 * Names of the plan definition table; activity instances point at a plan by its remote id.
 */
class PlanDefinitionTable {
    companion object {
        val tableName = "plan"
        val idColumn = "_id"
        val remoteIdColumn = "planid"
    }
}
