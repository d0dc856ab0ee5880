/*
 * Renders each bottom-sheet composable under a compose rule and clicks rows by their text. Each
 * test then checks the value its callback received. Sheets that take a state start expanded, so
 * their rows are on screen from the first frame. The current choice is marked by a node whose
 * content description is "bottom_sheet_option_check", and the tests count those nodes.
 */
package velrato.android.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.compose.bottomsheet.LevelBottomSheet
import velrato.android.compose.bottomsheet.MultiChoiceBottomSheetContent
import velrato.android.compose.bottomsheet.SingleChoiceBottomSheetContent
import velrato.android.compose.components.BottomSheetOptions
import velrato.android.compose.components.OptionsBottomSheetContent
import velrato.android.virtuagym.pro.gymnasium.R

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class BottomSheetContentTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun levelSheetMarksTheCurrentLevelAndReturnsThePickedOne() {
        var picked: Difficulty? = null
        rule.setContent {
            val state = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
            LevelBottomSheet(state, Difficulty.INTERMEDIATE, 0xFF2E9E58) { picked = it }
        }
        // Exactly one row, the current level, carries the check mark.
        rule.onAllNodesWithContentDescription("bottom_sheet_option_check").assertCountEquals(1)
        rule.onNodeWithText("Advanced").performClick()
        // Lets recomposition and the click callback finish before picked is read.
        rule.waitForIdle()
        assertEquals(Difficulty.ADVANCED, picked)
    }

    @Test
    fun multiChoiceTogglesRowsByTheirPositionAndConfirmsInTapOrder() {
        var confirmed: List<Int>? = null
        rule.setContent {
            // Starts with rows 2 and 0 selected. Tapping A removes 0 and tapping B appends 1, so
            // the confirmed list is [2, 1]: kept entries first, then new ones in tap order.
            MultiChoiceBottomSheetContent(R.string.filter_level, listOf("A", "B", "C"), listOf(2, 0)) { confirmed = it }
        }
        rule.onNodeWithText("A").performClick()
        rule.onNodeWithText("B").performClick()
        rule.onNodeWithText("Select").performClick()
        rule.waitForIdle()
        assertEquals(listOf(2, 1), confirmed)
    }

    @Test
    fun optionsSheetReportsThePositionOfTheTappedOption() {
        // The second option is styled as a warning, and its position is still what gets reported.
        val options = listOf(option(R.string.take_picture, warning = false), option(R.string.pick_from_gallery, warning = true))
        var clicked = -1
        rule.setContent {
            val state = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
            OptionsBottomSheetContent(state, options) { clicked = it }
        }
        rule.onNodeWithText("Pick from gallery").performClick()
        rule.waitForIdle()
        assertEquals(1, clicked)
    }

    @Test
    fun singleChoiceMarksTheSelectedRowAndReturnsThePickedIndex() {
        var picked = -1
        rule.setContent {
            val state = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
            SingleChoiceBottomSheetContent(state, R.string.filter_level, listOf("Morning", "Evening"), selectedIndex = 0) { picked = it }
        }
        // selectedIndex 0 marks one row, Morning.
        rule.onAllNodesWithContentDescription("bottom_sheet_option_check").assertCountEquals(1)
        rule.onNodeWithText("Evening").performClick()
        rule.waitForIdle()
        assertEquals(1, picked)
    }

    /**
     * Builds an option with no image, a name resource and the given warning flag.
     */
    private fun option(name: Int, warning: Boolean) = object : BottomSheetOptions {
        override fun isWarning() = warning
        override fun optionImageResId(): Int? = null
        override fun optionNameResId() = name
    }
}
