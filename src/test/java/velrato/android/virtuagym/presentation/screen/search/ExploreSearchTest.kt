/*
 * Signs up a user and joins a new club. The club gets two challenges on the server that end a day
 * from now, and one workout plan row is inserted into the local database. The test fills the
 * search field and sends the search IME action. It then polls the list adapter's items, advancing
 * the main looper, until at least two result items appear or ten seconds pass. It expects the
 * matching challenge before the matching workout, the other challenge left out, and the interactor
 * holding the term.
 */
package velrato.android.virtuagym.presentation.screen.search

import android.content.ContentValues
import android.os.Looper
import android.view.inputmethod.EditorInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import java.time.Duration

/** The explore search lists the club's challenges and the workouts that match a term, and keeps the term. */
@RunWith(RobolectricTestRunner::class)
class ExploreSearchTest {

    @Test
    fun searchingATermListsTheMatchingChallengesAndWorkoutsAndKeepsTheTerm() {
        AppStart.application()
        val email = "search${System.nanoTime()}@example.com"
        // The id from the server's sign-up response is stored as the profile user id.
        VelratoAppBase.prefs.putValue("profile.userid", AppStart.signUp(email).getInt("id"))
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        // timestamp_end is in seconds: now plus 86400, so both challenges are still running.
        val end = System.currentTimeMillis() / 1000 + 86400
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("timestamp_end", end))
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Summer steps").put("timestamp_end", end))
        // Only the plan's name bears on the term; the other columns give it one day, one week, a
        // 1200 duration and beginner difficulty.
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
            put(PlanDefinitionTable.nameColumn, "Rowing intervals")
            put(PlanDefinitionTable.daysColumn, 1)
            put(PlanDefinitionTable.weeksColumn, 1)
            put(PlanDefinitionTable.durationColumn, 1200)
            put(PlanDefinitionTable.difficultyColumn, Difficulty.BEGINNER.id)
        })

        val activity = AppStart.launch(ExploreSearchActivity::class.java.name) as ExploreSearchActivity
        activity.binding.searchField.setText("rowing")
        // The search is sent through the IME search action, as a keyboard would send it.
        activity.binding.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only result items count; any other item types in the adapter are skipped.
        fun titles() = (activity.binding.list.adapter as MultiViewTypeAdapter).items.filterIsInstance<ExploreSearchListResultItem>().map { it.title }
        val until = System.currentTimeMillis() + 10_000
        while (titles().size < 2 && System.currentTimeMillis() < until) {
            // idleFor advances the looper clock by 50 ms, so work posted with a delay also runs,
            // which a plain idle would not reach.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // Matching ignores case: "rowing" matches both Spring rowing and Rowing intervals, and
        // Summer steps is left out.
        assertEquals(listOf("Spring rowing", "Rowing intervals"), titles())
        assertEquals("rowing", activity.presenter.exploreSearchInteractor.storeSearchTerm)
    }
}
