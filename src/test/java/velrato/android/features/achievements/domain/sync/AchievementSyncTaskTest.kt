/*
 * Runs the achievement sync against the test server and checks the rows it writes to the local
 * database, read back with raw SQL. The sync task is wired by hand: one download step for
 * definitions and one for the user's instances, both sharing a single Retrofit client. sync()
 * blocks until the task finishes. The first test syncs twice to show that a later pass replaces
 * progress. The second writes rows straight through the replace operations and asks the
 * presentation model for a different user's achievements.
 */
package velrato.android.features.achievements.domain.sync

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.db.operation.ReplaceAchievementDefinitions
import velrato.android.features.achievements.domain.db.operation.ReplaceAchievementInstances
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import velrato.android.features.achievements.presentation.model.AchievementModel
import velrato.android.virtuagym.start.AppStart

/** The achievement sync stores the achievements there are and the user's progress; a later sync updates the progress; another user's stored progress hides none. */
@RunWith(RobolectricTestRunner::class)
class AchievementSyncTaskTest {

    @Test
    fun theAchievementsAndTheUsersProgressAreStored() {
        val email = "achiever${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        // The points given here are stored as each definition's threshold, as the next assertion
        // shows.
        val firstRun = AppStart.server.addAchievement(definition("First run", 10))
        val marathon = AppStart.server.addAchievement(definition("Marathon", 50))
        // Only this call passes a timestamp; the other progress row is expected to store 0 for it.
        AppStart.server.setAchievementProgress(email, firstRun, 100, 1_700_000_000)
        AppStart.server.setAchievementProgress(email, marathon, 40)

        sync()
        assertEquals(listOf("First run|10", "Marathon|50"), rows("SELECT name, threshold FROM achievement_definition ORDER BY definition_id"))
        val userId = UserDetails().getUserId()
        // Each row is definition id, user id, progress and timestamp, all read as strings.
        assertEquals(listOf("$firstRun|$userId|100|1700000000", "$marathon|$userId|40|0"),
            rows("SELECT definition_id, user_id, progress, timestamp FROM achievement_instance ORDER BY definition_id"))

        // Only the marathon changes; the second sync must replace its progress while the first
        // run's row keeps 100.
        AppStart.server.setAchievementProgress(email, marathon, 60)
        sync()
        assertEquals(listOf("$firstRun|100", "$marathon|60"), rows("SELECT definition_id, progress FROM achievement_instance ORDER BY definition_id"))
    }

    @Test
    fun progressThatAnotherUserLeftOnTheDeviceHidesNoAchievement() {
        AppStart.application()
        val stamp = System.nanoTime()
        // The nanoTime stamp serves as the definition id and in its name, so these rows differ
        // from any left by earlier runs.
        ReplaceAchievementDefinitions(listOf(AchievementDefinition(stamp, "Marathon $stamp", "Run far", "run.png", null, 50)), AchievementDefinitionDataMapper()).execute()
        // An instance owned by user 1 with progress 40 on that definition.
        ReplaceAchievementInstances(listOf(AchievementInstance(stamp, 1, 40, 0, false)), AchievementInstanceDataMapper()).execute()

        // Queried for user 2: the instance owned by user 1 must not hide the definition from user
        // 2's list.
        assertTrue("Marathon $stamp" in AchievementModel().getAchievements(2, AchievementDataMapper()).map { it.name })
    }

    /**
     * The JSON shape the server returns for a definition; url_id is the lower-cased name and
     * hidden is 0.
     */
    private fun definition(name: String, points: Int): JSONObject = JSONObject().put("name", name).put("url_id", name.lowercase())
        .put("thumb", "badge.png").put("hidden", 0).put("points", points)

    private fun sync() {
        val retrofitApiClient = AppStart.retrofitApiClient()
        AchievementSyncTask().apply {
            downloadAchievementDefinitions = DownloadAchievementDefinitions().apply {
                achievementDefinitionRequester = AchievementDefinitionRequester().apply {
                    achievementDefinitionMapper = AchievementDefinitionMapper()
                    this.retrofitApiClient = retrofitApiClient
                }
                achievementDefinitionDataMapper = AchievementDefinitionDataMapper()
            }
            downloadAchievementInstances = DownloadAchievementInstances().apply {
                achievementInstanceRequester = AchievementInstanceRequester().apply {
                    achievementInstanceMapper = AchievementInstanceMapper()
                    this.retrofitApiClient = retrofitApiClient
                }
                achievementInstanceDataMapper = AchievementInstanceDataMapper()
                userDetails = UserDetails()
            }
        }.sync().toBlocking().value()
    }

    /**
     * Each row becomes its columns' strings joined by "|". The generator stops at the first null,
     * which comes when the cursor has no next row, and use closes the cursor even if reading
     * fails.
     */
    private fun rows(sql: String): List<String> =
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
        }
}
