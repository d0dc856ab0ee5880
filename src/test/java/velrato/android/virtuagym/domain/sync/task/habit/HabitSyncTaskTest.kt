package velrato.android.virtuagym.domain.sync.task.habit

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.start.AppStart
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType

/** The habit sync against the REST server stand-in, storing through the habit database component's sync. */
@RunWith(RobolectricTestRunner::class)
class HabitSyncTaskTest {

    @Test
    fun aHabitWithUnsentChangesKeepsThemWhileTheOthersTakeTheServersValues() {
        val email = signUpAndLogIn("habits")
        // Server habits are attached to this account through its e-mail.
        AppStart.server.addHabit(email, habit("steps", 8000))
        AppStart.server.addHabit(email, habit("water", 8))
        val task = habitSyncTask()
        // The first sync brings both habits into the habit table, so the updates below have rows
        // to change.
        task.sync().toBlocking().value()

        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // dirty = 1 marks this row as holding changes not yet sent.
        db.execSQL("UPDATE habit SET daily_goal = 5000, dirty = 1 WHERE habit_type = 'steps'")
        // No dirty flag here, so the next sync may replace this goal with the server's 8.
        db.execSQL("UPDATE habit SET daily_goal = 3 WHERE habit_type = 'water'")
        task.sync().toBlocking().value()

        val goals = db.rawQuery("SELECT habit_type, daily_goal FROM habit ORDER BY habit_type", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getInt(1)}" else null }.toList()
        }
        // ORDER BY habit_type puts steps before water in the list.
        assertEquals(listOf("steps|5000", "water|8"), goals)
    }

    @Test
    fun aHabitMadeOnTheDeviceIsPostedAndKeepsTheGuidTheServerGives() {
        val email = signUpAndLogIn("habits-new")
        // Read back from the prefs written in signUpAndLogIn; the repository looks the habits up
        // by this id.
        val userId = VelratoAppBase.prefs.getInt("profile.userid", 0).toLong()
        // The habit is created for the logged-in user and inserted locally before any sync runs.
        InsertHabits(listOf(HabitFactory().apply { userDetails = UserDetails() }.createHabit(HabitType.WATER))).execute()
        val task = habitSyncTask()
        task.sync().toBlocking().value()

        // One row: the download that follows the post finds the habit under the guid it was given.
        val stored = HabitRepository().getAllHabits(userId).single()
        assertEquals(false, stored.dirty)
        assertNotNull(stored.remoteId)
    }

    /** Signs a new account up on the stand-in and logs it in online; gives its e-mail address. */
    private fun signUpAndLogIn(prefix: String): String {
        val email = "$prefix${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putInt(account.getInt("id"), "profile.userid")
        return email
    }

    /**
     * Builds a fresh task on each call and wires by hand the permission interactor it needs; the
     * first test syncs the same task twice.
     */
    private fun habitSyncTask() = HabitSyncTask().apply {
        syncPermissionInteractor = SyncPermissionInteractor().apply {
            userDetails = UserDetails()
            clubFeatures = ClubFeatures()
            actAsOtherAccountProvider = ActAsOtherAccountProvider().apply { resourceRetriever = ResourceRetriever(AppStart.application()) }
        }
    }

    /**
     * Builds the server-side habit JSON with the given type and daily goal; every other field is
     * fixed.
     */
    private fun habit(type: String, goal: Int): JSONObject = JSONObject().put("habit_type", type).put("preferred_days", "1,3,5")
        .put("daily_goal", goal).put("enabled", true).put("reminder_enabled", false).put("timestamp_start", 1_700_000_000L)
}
