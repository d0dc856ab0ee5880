/*
 * Loads stored activity definitions for a list of server ids. One IN query fetches the definition
 * rows, which the injected mapper turns into objects. Then one query per definition fills in its
 * instruction lines in stored row order. The work runs through the database operation's async
 * Single. findByRemoteId runs the list query for a single id and keeps its first result.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import rx.Single
import javax.inject.Inject

/** Reads the stored activity definitions by their server ids. */
class ActivityDefinitionRepository @Inject constructor() {

    /**
     * Set by injection after construction; findByRemoteIds reads it inside the operation, so it
     * must be set before that Single runs.
     */
    @Inject
    lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    /** The definition with this server id; null when it is not stored. */
    fun findByRemoteId(remoteId: Int): Single<ActivityDefinition?> =
        findByRemoteIds(listOf(remoteId.toLong())).map { it.firstOrNull() }

    /** The stored definitions among these server ids, with their instruction lines; ids not stored are left out. */
    fun findByRemoteIds(remoteIds: List<Long>): Single<List<ActivityDefinition>> =
        object : AsyncDatabaseOperation<List<ActivityDefinition>>() {
            override fun execute(): List<ActivityDefinition> {
                // Duplicate ids are dropped so each id is bound once; for example [5, 5, 7] gives
                // two placeholders.
                val ids = remoteIds.distinct()
                // An empty id list returns at once, without touching the database.
                if (ids.isEmpty()) return emptyList()
                // One ? per id, so the ids are bound as arguments and not written into the SQL
                // text.
                val sql = "SELECT * FROM ${ActivityDefinitionTable.tableName}" +
                    " WHERE ${ActivityDefinitionTable.ID} IN (${ids.joinToString(",") { "?" }})"
                // The query has no ORDER BY, so the result follows SQLite's row order, not the
                // order of remoteIds.
                return database.rawQuery(sql, ids.map { it.toString() }.toTypedArray()).use { cursor ->
                    val definitions = ArrayList<ActivityDefinition>()
                    // Each row is mapped before the next one, and the whole list exists before any
                    // instruction query runs.
                    while (cursor.moveToNext()) definitions.add(activityDefinitionMapper.fromCursor(cursor))
                    definitions
                }.onEach { definition ->
                    definition.instructions = database.rawQuery(
                        "SELECT ${ActivityInstructionTable.INSTRUCTION} FROM ${ActivityInstructionTable.TABLE_NAME}" +
                            " WHERE ${ActivityInstructionTable.DEFINITION_ID} = ? ORDER BY _id",
                        arrayOf(definition.id.toString())
                    ).use { cursor -> generateSequence { if (cursor.moveToNext()) ActivityInstruction(cursor.getString(0)) else null }.toList() }
                }
            }
        }.executeAsync()
}
