/*
 * Checks two alert dialogs through their visible button texts. The network dialog offers only OK,
 * which runs the confirm callback. On the brand-aware dialog, Cancel closes it and reports a
 * dismiss without running the confirm callback.
 */
package velrato.android.compose

import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.NetworkRequiredDialog
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun networkRequiredDialogShowsItsMessageWithOnlyTheConfirmButton() {
        var confirmed = 0
        // The dismiss callback is a no-op; only confirmations are counted.
        rule.setContent { NetworkRequiredDialog(onConfirmAction = { confirmed++ }, onDismissAction = {}) }
        rule.onNodeWithText("This action requires an internet connection.").assertExists()
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        rule.onNodeWithText("OK").performClick()
        assertEquals(1, confirmed)
    }

    @Test
    fun cancelWithoutConfirmCallbackHidesTheDialogAndReportsADismiss() {
        var dismissed = 0
        var confirmed = 0
        rule.setContent {
            // Positional arguments are the title resource, the confirm callback and the body
            // content; onDismiss is passed by name.
            BrandAwareAlertDialog(R.string.info, { confirmed++ }, { Text("Body") }, onDismiss = { dismissed++ })
        }
        rule.onNodeWithText("Cancel").performClick()
        // The body vanishing shows that Cancel removed the dialog from the composition, not just
        // that the callback fired.
        rule.onNodeWithText("Body").assertDoesNotExist()
        assertEquals(1, dismissed)
        assertEquals(0, confirmed)
    }
}
