/*
 * Shows a CalendarPager over three pages of one timestamp each, with a three-page pager state, and
 * records the timestamps passed to its next and previous callbacks. The tests scroll from code and
 * check which callback fired, with which page's timestamp. They also check that the pager then
 * returns to the middle page, 1.
 */
package velrato.android.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.compose.calendar.CalendarPager

@RunWith(RobolectricTestRunner::class)
class CalendarPagerTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The pages hold the timestamps 1,000 ms, 2,000 ms and 3,000 ms.
     */
    private val pages = listOf(1_000L, 2_000L, 3_000L).map { listOf(Timestamp.fromMillis(it)) }
    private val next = mutableListOf<Timestamp>()
    private val prev = mutableListOf<Timestamp>()
    private lateinit var state: PagerState

    private fun showPager(initialPage: Int) {
        rule.setContent {
            // The page count of 3 matches both pages.size and the 3 passed to CalendarPager.
            state = rememberPagerState(initialPage) { 3 }
            CalendarPager(pages, state, 3, { next += it }, { prev += it }) { Text("page $it") }
        }
        rule.waitForIdle()
    }

    @Test
    fun reachingTheLastPageLoadsTheNextRangeAndRecentres() {
        showPager(initialPage = 1)
        // scrollToPage suspends, so it runs blocking on the idle UI thread.
        rule.runOnIdle { runBlocking { state.scrollToPage(2) } }
        rule.waitForIdle()
        // Reaching page 2 passes next the middle page's timestamp, pages[1][0] = 2,000 ms, not the
        // last page's. The pager then moves back to page 1.
        assertEquals(listOf(pages[1][0]), next)
        assertEquals(1, state.currentPage)
    }

    @Test
    fun startingOnTheFirstPageLoadsNothingUntilTheUserComesBackToIt() {
        showPager(initialPage = 0)
        // Opening on page 0 calls no previous callback.
        assertEquals(emptyList<Timestamp>(), prev)
        rule.runOnIdle { runBlocking { state.scrollToPage(1) } }
        rule.runOnIdle { runBlocking { state.scrollToPage(0) } }
        rule.waitForIdle()
        // Coming back to page 0 from page 1 passes prev pages[0][0] = 1,000 ms, and the pager
        // moves back to page 1.
        assertEquals(listOf(pages[0][0]), prev)
        assertEquals(1, state.currentPage)
    }
}
