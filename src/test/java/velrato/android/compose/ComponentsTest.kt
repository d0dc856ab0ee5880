/*
 * Renders single components in isolation and checks their callbacks and visible states: the
 * quick-actions row, the rounded edit text in its clear and error states, and the suffix number
 * formatter used by pickers. Text lookups go through string resources resolved under Robolectric's
 * default configuration, so R.string.contact is found as "Contact".
 */
package velrato.android.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.compose.components.RoundedBackgroundEditText
import velrato.android.compose.components.SuffixNumberFormatter
import velrato.android.compose.components.quickactions.QuickActionItem
import velrato.android.compose.components.quickactions.QuickActions
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun quickActionsRunTheActionOfTheTappedItem() {
        val tapped = mutableListOf<String>()
        // Each item records its own name, so the assertion proves that only the tapped item's
        // action ran. All three items share one icon.
        val items = listOf(R.string.schedule to "schedule", R.string.visits to "visits", R.string.contact to "contact")
            .map { (title, name) -> QuickActionItem(R.drawable.ic_clock, title) { tapped += name } }
        rule.setContent { QuickActions(items, Color.Red) }
        rule.onNodeWithText("Contact").performClick()
        assertEquals(listOf("contact"), tapped)
    }

    @Test
    fun clearButtonEmptiesTheFieldAndCallsOnClear() {
        // A MutableState is passed in so the test can read the field's text after the clear button
        // has changed it.
        val input = mutableStateOf(TextFieldValue("100"))
        var cleared = 0
        rule.setContent { RoundedBackgroundEditText(inputValue = input, label = "kg", onClear = { cleared++ }) }
        rule.onNodeWithText("kg").assertExists()
        // The clear icon is found by the content description "remove_button".
        rule.onNodeWithContentDescription("remove_button").performClick()
        assertEquals("", input.value.text)
        assertEquals(1, cleared)
    }

    @Test
    fun errorStateHidesTheLabelAndShowsTheWarningInsteadOfTheClearButton() {
        rule.setContent {
            // The field holds text, yet in the error state the warning icon takes the clear
            // button's place and the label is gone.
            RoundedBackgroundEditText(inputValue = mutableStateOf(TextFieldValue("7")), label = "kg", isError = true, onClear = {})
        }
        rule.onNodeWithText("kg").assertDoesNotExist()
        rule.onNodeWithContentDescription("error_state").assertExists()
        rule.onNodeWithContentDescription("remove_button").assertDoesNotExist()
    }

    @Test
    fun pickerFormatterShowsTheListValueWithItsSuffix() {
        // format takes an index into the list, not a value: index 1 picks 5f, printed as the Float
        // "5.0" followed by a space and the suffix.
        assertEquals("5.0 kg", SuffixNumberFormatter(listOf(2.5f, 5f), "kg").format(1))
    }
}
