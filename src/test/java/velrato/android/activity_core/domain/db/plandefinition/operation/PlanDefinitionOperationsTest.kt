/*
 * Checks the plan definition operations together with the activity rows that point at a plan
 * through its local id. A row without a timestamp serves as a day template of the plan, while a
 * timed row is a scheduled activity. Deleting and inserting plans replace templates and leave
 * scheduled rows alone.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.insertActivity

@RunWith(RobolectricTestRunner::class)
class PlanDefinitionOperationsTest {

    @get:Rule
    val helper = TablesDatabase(ActivityTable(), PlanDefinitionTable())
    private val db get() = helper.writableDatabase

    /**
     * Returns the new plan's local id, which activity rows then store as their link to the plan.
     */
    private fun plan(remoteId: Long): Long =
            db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply { put(PlanDefinitionTable.remoteIdColumn, remoteId) })

    private fun activity(planLocalId: Long, timestamp: Long?) {
        db.insertActivity {
            put(ActivityTable.planDefinitionLocalIdColumn, planLocalId)
            // A null timestamp is stored as SQL NULL, which makes the row a template.
            put(ActivityTable.timestampColumn, timestamp)
        }
    }

    private fun count(table: String) = db.rawQuery("select count(*) from $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun deletingAPlanRemovesItsTemplatesButKeepsItsScheduledActivities() {
        val local = plan(40)
        activity(local, null)
        activity(local, 1000)

        // The plan and its template are deleted, and the timed activity remains.
        assertEquals(1, DeletePlanDefinitionsByLocalId(listOf(PlanDefinition(local, 40))).execute())
        assertEquals(0, count(PlanDefinitionTable.tableName))
        assertEquals(1, count(ActivityTable.tableName))
    }

    @Test
    fun aPlanThatWasNeverStoredUndoesTheWholeDelete() {
        val stored = plan(40)
        activity(stored, null)

        try {
            // The second definition has no local id and throws NullPointerException. The stored
            // plan and its template still exist afterwards, so the whole delete is undone, not
            // only the failing part.
            DeletePlanDefinitionsByLocalId(listOf(PlanDefinition(stored, 40), PlanDefinition(null, null))).execute()
            fail()
        } catch (expected: NullPointerException) {
        }
        assertEquals(1, count(PlanDefinitionTable.tableName))
        assertEquals(1, count(ActivityTable.tableName))
    }

    @Test
    fun anUpdateChangesTheRowsItsWhereClauseSelects() {
        plan(40)
        plan(41)

        // The argument "41" binds to the ? placeholder, so only the plan with remote id 41 changes
        // to 50. execute returns the number of changed rows.
        val rows = UpdatePlanDefinition(ContentValues().apply { put(PlanDefinitionTable.remoteIdColumn, 50) },
                "${PlanDefinitionTable.remoteIdColumn} = ?", arrayOf("41")).execute()

        assertEquals(1, rows)
        assertEquals(1, db.rawQuery("select * from ${PlanDefinitionTable.tableName} where ${PlanDefinitionTable.remoteIdColumn} = 50", null).use { it.count })
    }

    @Test
    fun aStoredSyncedPlanIsUpdatedInPlaceAndItsDayTemplatesAreReplaced() {
        val local = plan(42)
        activity(local, null)
        activity(local, 1000)
        // The index in the outer list becomes the day id of that list's templates.
        val days = listOf(listOf(Activity(0, clientId = "day0")), listOf(Activity(0, clientId = "day1a"), Activity(0, clientId = "day1b")))
        val definition = PlanDefinition(null, 42, days)

        // Remote id 42 matches the stored plan, so that row is updated instead of a second one
        // being added. Its local id is written back into the definition object.
        assertEquals(1, InsertPlanDefinitions(listOf(definition)).execute())

        assertEquals(local, definition.localId)
        assertEquals(1, count(PlanDefinitionTable.tableName))
        val templates = db.rawQuery("select ${ActivityTable.clientIdColumn}, ${ActivityTable.dayIdColumn} from ${ActivityTable.tableName} " +
                "where ${ActivityTable.planDefinitionLocalIdColumn} = ? and ${ActivityTable.timestampColumn} is null order by _id", arrayOf(local.toString()))
                .use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getInt(1)}" else null }.toList() }
        assertEquals(listOf("day0|0", "day1a|1", "day1b|1"), templates)
        // The count is the three new templates plus the untouched timed activity.
        assertEquals(4, count(ActivityTable.tableName))
    }
}
