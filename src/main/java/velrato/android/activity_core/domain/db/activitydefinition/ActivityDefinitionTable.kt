package velrato.android.activity_core.domain.db.activitydefinition

/**
 * Names of the activity definition (exercise catalogue) table; activity instances point at a
 * definition by its remote id.
 */
class ActivityDefinitionTable {
    companion object {
        val tableName = "activitydef"
        val remoteIdColumn = "actdefid"
    }
}
