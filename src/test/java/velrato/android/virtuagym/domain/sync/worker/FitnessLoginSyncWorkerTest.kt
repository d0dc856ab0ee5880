/*
 * Checks that the login sync fills local storage from the server. The first test seeds an activity
 * definition, a body metric definition, a habit, user settings and a food plan on the server and
 * resets the stored user id to 0. It then expects the id, username, each seeded record, the
 * settings pref and the push token locally. The second test builds a coach of a new portal with
 * NewUser, grants a member permission on the server and expects the sync to store it in
 * member_permissions. Both runs go through SyncWorkerRun, and rows() turns query rows into
 * "|"-joined strings.
 */
package velrato.android.virtuagym.domain.sync.worker

import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.server.PushServiceStandIn

/** The login sync, run by WorkManager's test driver against the REST server and push service stand-ins. */
@RunWith(RobolectricTestRunner::class)
class FitnessLoginSyncWorkerTest {

    @Test
    fun theLoginSyncStoresTheUsersDataFromTheServer() {
        val email = "login${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        // putInt takes the value first and the key second. Clearing the id to 0 means that seeing
        // the account id at the end shows the sync wrote it.
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        val squat = AppStart.server.addActivityDefinition(JSONObject().put("name", "Squat").put("type", 1))
        val weight = AppStart.server.addBodyMetricDefinition(JSONObject().put("metric_type", "weight").put("name", "Weight").put("unit", "kg"))
        // Stored locally, enabled true must come back as 1, giving "steps|1".
        AppStart.server.addHabit(email, JSONObject().put("habit_type", "steps").put("preferred_days", "1,2,3")
            .put("daily_goal", 8000).put("enabled", true).put("reminder_enabled", false).put("timestamp_start", 1_700_000_000L))
        val api = AppStart.retrofitApiClient()
        runBlocking {
            // Settings and food plan are written through the app's own API client so the sync has
            // them to fetch; runBlocking waits for both suspend calls.
            api.userSettingsApi.put(UserSettingsRequestBody(UserSettingsJsonModel(mapOf("push_social_likes" to 0)), 1_700_000_000L), null)
            // Of these values only 2200 and 2400 are checked below, read back from calories and
            // daily_need.
            api.foodPlanApi.put(FoodPlanJsonRequestBody("balanced", 70.0, 2200, 120, 70, 250, 2400, 1_700_000_000L, 1_800_000_000L,
                8, 5, 8, 2, 1, 1_700_000_000L, 1_700_000_000L))
        }

        val run = SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type)
        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)

        // The default 0 equals the cleared value, so a missing write fails here.
        assertEquals(account.getInt("id"), VelratoAppBase.prefs.getInt("profile.userid", 0))
        assertEquals(account.getString("username"), VelratoAppBase.prefs.getNullableString("profile.username"))
        assertEquals(listOf("Squat"), rows("SELECT name FROM activitydef WHERE actdefid = $squat"))
        assertEquals(listOf("weight|kg"), rows("SELECT metric_type, unit FROM bodymetric_definition WHERE definition_id = $weight"))
        assertEquals(listOf("steps|1"), rows("SELECT habit_type, enabled FROM habit WHERE user_id = ${account.getInt("id")}"))
        assertEquals(listOf("2200|2400"), rows("SELECT calories, daily_need FROM food_plan WHERE user_id = ${account.getInt("id")}"))
        // The default -1 tells an unset pref apart from the 0 that the server settings hold.
        assertEquals(0, VelratoAppBase.prefs.getInt("usersettings.push_social_likes", -1))
        assertEquals(PushServiceStandIn.TOKEN, VelratoAppBase.prefs.getNullableString("device_registration_token"))
    }

    @Test
    fun aNewCoachsLoginSyncBringsInTheCoachsPermissions() {
        // Signed up, then made the coach of a new portal on the server, as the coach sign-up does:
        // nothing of the user's clubs is stored before the login sync.
        val coach = NewUser("Canal Coaching", portal = true)
        AppStart.online()
        // The permission exists only on the server until the login sync runs.
        AppStart.server.grantMemberPermission(coach.clubId!!, coach.memberId, "view_clients")

        val run = SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type)
        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)

        // A granted permission is stored with granted 1.
        assertEquals(listOf("view_clients|1"), rows("SELECT permission, granted FROM member_permissions WHERE member_id = ${coach.memberId}"))
    }

    /**
     * Each row's columns are joined by "|". The cursor is read fully by toList inside use before
     * it closes.
     */
    private fun rows(sql: String): List<String> =
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
        }
}
