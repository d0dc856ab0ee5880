/*
 * Scrolls a lazy list inside the collapsing-toolbar scaffold and checks the toolbar's progress. An
 * upward swipe should take the toolbar from 1 to 0. Downward swipes should bring it back to 1 once
 * the list is again at its first row. The scaffold state and the list state are created inside the
 * composition and handed out through lateinit vars, so the test may read them only after
 * setContent has run.
 */
package velrato.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffold
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.components.collapsingscaffold.rememberCollapsingToolbarScaffoldState

@RunWith(RobolectricTestRunner::class)
class CollapsingToolbarScaffoldTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun scrollingTheBodyUpCollapsesTheToolbarToItsSmallestChildAndDownExpandsItAgain() {
        // Assigned inside setContent; reading it before the first composition would throw
        // UninitializedPropertyAccessException.
        lateinit var state: CollapsingToolbarScaffoldState
        lateinit var list: LazyListState
        rule.setContent {
            state = rememberCollapsingToolbarScaffoldState()
            list = rememberLazyListState()
            // The toolbar gets two children, 56 dp and 200 dp tall; after collapse the toolbar's
            // height is expected to equal its minHeight.
            CollapsingToolbarScaffold(
                state = state,
                toolbar = {
                    Box(Modifier.fillMaxWidth().height(56.dp))
                    Box(Modifier.fillMaxWidth().height(200.dp))
                }
            ) {
                // 100 rows of 40 dp make 4000 dp of content, far more than the toolbar can absorb,
                // so one swipe both collapses the toolbar and moves the list.
                LazyColumn(Modifier.testTag("body"), state = list) { items(100) { Text("row $it", Modifier.height(40.dp)) } }
            }
        }
        // Before any input the toolbar starts fully expanded.
        assertEquals(1f, state.toolbarState.progress)
        rule.onNodeWithTag("body").performTouchInput { swipeUp() }
        rule.waitForIdle()
        assertEquals(0f, state.toolbarState.progress)
        assertEquals(state.toolbarState.minHeight, state.toolbarState.height)
        // The swipe carried past the full collapse, so the rest of it scrolled the list off row 0.
        assertTrue(list.firstVisibleItemIndex > 0)
        // One swipe down may not cover the list's scrolled distance plus the toolbar's expansion,
        // so six are sent.
        repeat(6) { rule.onNodeWithTag("body").performTouchInput { swipeDown() } }
        rule.waitForIdle()
        // The list must be back at row 0 when the toolbar reports full expansion again.
        assertEquals(0, list.firstVisibleItemIndex)
        assertEquals(1f, state.toolbarState.progress)
    }
}
