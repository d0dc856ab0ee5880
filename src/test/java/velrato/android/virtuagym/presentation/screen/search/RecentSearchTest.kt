/*
 * Checks the recent-search flow of the explore search screen end to end, against the real database
 * and the Robolectric main looper. A user is signed up, its id is stored, and it is logged in; a
 * plan definition row is then inserted so that a "rowing" search has a result. The test drives the
 * screen's search field and presenter, and polls the adapter items and the recent-search table
 * through its local helpers. Opening the result must leave one row, an empty search must list it
 * under the recent header, and clearing must empty both the list and the table.
 */
package velrato.android.virtuagym.presentation.screen.search

import android.content.ContentValues
import android.os.Looper
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchClearRecentItem
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** A result opened from the explore search is stored once per result and offered again under the recent header. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchTest {

    @Test
    fun anOpenedResultIsStoredOnceAndShownUnderRecentUntilCleared() {
        AppStart.application()
        // The nanoTime suffix gives each run a new address, so the sign-up never meets an account
        // made by an earlier run.
        val email = "recent${System.nanoTime()}@example.com"
        // The id from the sign-up reply goes into the profile.userid preference before the login.
        VelratoAppBase.prefs.putValue("profile.userid", AppStart.signUp(email).getInt("id"))
        AppStart.logIn(email)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // The row is written straight into the table so the search has something to find: a name
        // containing "rowing", one day, one week, 1200 as duration and beginner difficulty.
        db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
            put(PlanDefinitionTable.nameColumn, "Rowing intervals")
            put(PlanDefinitionTable.daysColumn, 1)
            put(PlanDefinitionTable.weeksColumn, 1)
            put(PlanDefinitionTable.durationColumn, 1200)
            put(PlanDefinitionTable.difficultyColumn, Difficulty.BEGINNER.id)
        })
        // Reads every title in the recent-search table. List(count) calls moveToNext once per
        // element, so a table with 2 rows gives both titles in cursor order, and use closes the
        // cursor.
        fun rows() = db.rawQuery("SELECT title FROM ${RecentSearchTable.TABLE_NAME}", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // Polls for up to 10 seconds, advancing the main looper's clock by 50 ms and sleeping 20
        // ms per turn so background work can finish. On timeout it returns quietly and the next
        // assertion reports the failure.
        fun waitFor(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }

        val activity = AppStart.launch(ExploreSearchActivity::class.java.name) as ExploreSearchActivity
        // Items are read from the adapter on each call rather than captured once, since each
        // search replaces the list.
        fun items() = (activity.binding.list.adapter as MultiViewTypeAdapter).items
        activity.binding.searchField.setText("rowing")
        activity.binding.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { items().any { it is ExploreSearchListResultItem } }
        // first throws if no result carries the inserted plan's name.
        val result = items().filterIsInstance<ExploreSearchListResultItem>().first { it.title == "Rowing intervals" }
        // Opening the result through the presenter is the step that should write the recent row,
        // which the next wait watches for.
        activity.presenter.onResultClicked(result)
        waitFor { rows().isNotEmpty() }
        // Storing the same result again yields 1, and the table must still hold a single title
        // afterwards, so a repeated open adds no duplicate.
        assertEquals(1, activity.presenter.recentSearchInteractor.store(result).toBlocking().value())
        assertEquals(listOf("Rowing intervals"), rows())

        // An empty query switches the list to the recent searches; the wait ends once the clear
        // item appears.
        activity.binding.searchField.setText("")
        activity.binding.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { items().any { it is ExploreSearchClearRecentItem } }
        // The recent header must come first, ahead of the stored result.
        assertEquals(ExploreSearchListHeaderItem.HeaderType.RECENT, (items().first() as ExploreSearchListHeaderItem).type)
        assertEquals(listOf("Rowing intervals"), items().filterIsInstance<ExploreSearchListResultItem>().map { it.title })

        activity.presenter.clearRecentSearches()
        waitFor { items().isEmpty() }
        assertEquals(emptyList<String>(), rows())
        // Runs whatever the clear left queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
