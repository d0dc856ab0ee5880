/*
 * Signs up and logs in a new user through AppStart. It then stores a definition, a plan and four
 * activity rows in the database behind AsyncDatabaseOperation.databaseHelper. Finally it runs
 * loadPlannedActivities for day 0 of that plan inside runBlocking and checks the single activity
 * it builds.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** A plan day's stored templates become the user's activities of the day; other days, deleted templates and scheduled rows do not. */
@RunWith(RobolectricTestRunner::class)
class CreatePlannedActivitiesForDayTest {

    /**
     * A getter, so each use reads the shared helper at that moment and fails if none is set.
     */
    private val db get() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    /**
     * Every row points at definition 701, which the test stores as a real definition. A timestamp
     * makes the row a scheduled activity rather than a template.
     */
    private fun template(planId: Long, dayId: Int, reps: String, deleted: Int = 0, timestamp: Long? = null) {
        db.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 701L)
            put(ActivityTable.planDefinitionLocalIdColumn, planId)
            put(ActivityTable.dayIdColumn, dayId)
            put(ActivityTable.deletedColumn, deleted)
            put(ActivityTable.repsColumn, reps)
            if (timestamp != null) put(ActivityTable.timestampColumn, timestamp)
        }
    }

    @Test
    fun theDaysTemplatesBecomePlannedActivitiesOfTheDay() {
        AppStart.application()
        // The nanoTime suffix keeps each run's sign-up address unique.
        val email = "planned${System.nanoTime()}@example.com"
        val userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        db.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, 701L)
            put(ActivityDefinitionTable.NAME, "Lunge")
            put(ActivityDefinitionTable.TYPE, 1)
        })
        val planId = db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
            put(PlanDefinitionTable.nameColumn, "Two days")
        })
        // Only this row is on day 0, not deleted and without a timestamp. The other three cover
        // the deleted, other-day and scheduled cases.
        template(planId, 0, "12,12")
        template(planId, 0, "8", deleted = 1)
        template(planId, 1, "5")
        template(planId, 0, "6", timestamp = System.currentTimeMillis())
        // The planned activity takes this exact start of day as its timestamp.
        val day = Timestamp.now().plusDays(2).startOfDay()

        val planned = runBlocking {
            CreatePlannedActivitiesForDay(planId, 0, userId.toLong(), day, UserWeight(userId.toLong(), 80f, WeightUnit.KG), true)
                .loadPlannedActivities()
        }

        assertEquals(1, planned.size)
        val activity = planned.single()
        // The stored text "12,12" becomes a list of ints.
        assertEquals(listOf(12, 12), activity.reps)
        assertEquals(day.toMillis(), activity.timestamp!!.toMillis())
        assertEquals(userId.toLong(), activity.userId)
        assertEquals(planId, activity.planDefinitionLocalId)
        // The result is a new activity rather than the template row: its local id is 0 and it is
        // not done.
        assertEquals(0L, activity.localId)
        assertFalse(activity.isDone)
    }
}
