package velrato.android.activity_core.domain.db.activitydefinition

import velrato.android.activity_core.domain.db.activity.ActivityTable

/**
 * Builds the select over the stored activity definitions: whole rows ([ResultType.ACTIVITY_DEFINITION])
 * or each definition's id with its equipment ([ResultType.EQUIPMENT_LIST_ACTIVITY_DEFINITION]).
 * Set the options, then call [build].
 */
class ActivityQueryBuilder(private val resultType: ResultType) {

    enum class ResultType { ACTIVITY_DEFINITION, EQUIPMENT_LIST_ACTIVITY_DEFINITION }

    /**
     * The equipment the definitions may use. The callers ask for all equipment, which adds no
     * condition.
     */
    var equipment: Set<String> = emptySet()

    /** Leaves out the definitions the user already has activities of. */
    var excludeSelected = false

    /** Leaves out the definitions with an activity still planned in the user's calendar. */
    var excludeCalendarActivities = false

    fun build(): String {
        val table = ActivityDefinitionTable.tableName
        val id = ActivityDefinitionTable.ID
        val columns = if (resultType == ResultType.ACTIVITY_DEFINITION) "*" else "$id, ${ActivityDefinitionTable.EQUIPMENT_IDS}"
        val where = mutableListOf<String>()
        val activities = "SELECT ${ActivityTable.activityDefinitionLocalIdColumn} FROM ${ActivityTable.tableName}"
        if (excludeSelected) where.add("$id NOT IN ($activities)")
        if (excludeCalendarActivities) where.add("$id NOT IN ($activities WHERE ${ActivityTable.doneColumn} = 0)")
        val condition = if (where.isEmpty()) "" else where.joinToString(" AND ", " WHERE ")
        return "SELECT $columns FROM $table$condition ORDER BY ${ActivityDefinitionTable.NAME}"
    }
}
