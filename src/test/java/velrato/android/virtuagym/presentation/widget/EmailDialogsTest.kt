/*
 * Tests two Compose email dialogs through a compose test rule: the not-verified warning has a send
 * button that calls only its send callback, and the verification notice offers a single OK button
 * that dismisses.
 */
package velrato.android.virtuagym.presentation.widget

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailNotVerifiedDialog
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailVerificationDialog

@RunWith(RobolectricTestRunner::class)
class EmailDialogsTest {
    /**
     * The compose rule hosts the content and finds nodes by their text for the assertions below.
     */
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun notVerifiedWarningSendsTheMailFromItsConfirmButton() {
        var sent = 0
        var dismissed = 0
        rule.setContent {
            // The counters record how often each callback runs; the color argument is passed as a
            // Long.
            EmailNotVerifiedDialog(0xFF2196F3, onDismiss = { dismissed++ }, onRightButtonClick = { sent++ }, text = "Verify your email first")
        }
        rule.onNodeWithText("Warning").assertExists()
        rule.onNodeWithText("Verify your email first").assertExists()
        // Clicking the send button must call the send callback once and never the dismiss
        // callback.
        rule.onNodeWithText("Send verification email").performClick()
        assertEquals(1, sent)
        assertEquals(0, dismissed)
    }

    @Test
    fun verificationNoticeOffersOnlyOneButtonThatDismisses() {
        var dismissed = 0
        rule.setContent { EmailVerificationDialog(onDismiss = { dismissed++ }, text = "Mail sent", color = 0xFF2196F3) }
        // The notice has no Cancel button; its only button is OK.
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        rule.onNodeWithText("OK").performClick()
        assertEquals(1, dismissed)
    }
}
