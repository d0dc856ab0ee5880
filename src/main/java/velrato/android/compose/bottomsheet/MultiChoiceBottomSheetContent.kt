/*
 * Shows a bottom-sheet body where the user ticks any number of rows from a list of names and then
 * confirms the choice with a button. The only selection state is one remembered list of row
 * indexes, seeded from preSelectedPositions. Tapping a row or its check box builds a new list and
 * assigns it, which recomposes the rows so each check mark is read again from that list. The
 * confirm button hands the caller a copy of the current list from a coroutine. Indexes stay in the
 * order they were added and are not sorted.
 */
package velrato.android.compose.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import velrato.android.compose.button.RoundedActionButton
import velrato.android.compose.components.RoundedCheckBox
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun MultiChoiceBottomSheetContent(
    @StringRes titleResId: Int,
    itemNames: List<String>,
    preSelectedPositions: List<Int>,
    color: Color = colorResource(id = R.color.green),
    onSelectionConfirmed: (selectedItems: List<Int>) -> Unit
) {
    // The confirm callback runs in a coroutine launched from this scope, not directly inside the
    // button's click handler.
    val coroutineScope = rememberCoroutineScope()
    val state = rememberScrollState()
    // remember has no key, so preSelectedPositions is read only on first composition and later
    // changes to that argument are ignored. Duplicates stay duplicated: remove drops only the
    // first match, so [2, 2] with row 2 tapped gives [2], which keeps row 2 checked.
    var selectionState by remember { mutableStateOf(preSelectedPositions) }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Small rounded grey bar above the title, sized by the input_spacing width and
        // label_spacing height dimensions.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.keyline1))
                .background(
                    colorResource(id = R.color.day_light_grey),
                    RoundedCornerShape(dimensionResource(id = R.dimen.rounded_button_corner_radius))
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(id = R.dimen.input_spacing),
                    height = dimensionResource(id = R.dimen.label_spacing)
                )
        )
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.keyline1),
                    top = dimensionResource(id = R.dimen.keyline1),
                    end = dimensionResource(id = R.dimen.keyline1),
                    bottom = dimensionResource(
                        id = R.dimen.content_spacing
                    )
                ),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = typography.h4
        )
        // Only the rows and the confirm button scroll; the bar and title stay fixed above them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(state)
        ) {
            // The row's position in itemNames is what enters the selection, so the caller gets
            // indexes back and never names.
            itemNames.forEachIndexed { index, s ->
                Row(
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option")
                        .fillMaxWidth()
                        .clickable {
                            // The list held in state is never changed in place; assigning a fresh
                            // list is what records the change and triggers recomposition.
                            val newList = selectionState.toMutableList()
                            if (newList.contains(index)) {
                                // MutableList.remove takes the element, so the tapped position
                                // itself leaves the selection: [5, 0] with index 0 tapped gives [5].
                                newList.remove(index)
                            } else {
                                // New picks go to the end, so tapping row 1 with [3] selected
                                // gives [3, 1].
                                newList.add(index)
                            }
                            selectionState = newList
                        },
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = s,
                        modifier = Modifier
                            .withContentDescription("bottom_sheet_option_text")
                            .align(Alignment.CenterVertically)
                            .weight(1f)
                            .padding(horizontal = keyline1(), vertical = contentSpacing()),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typography.body1,
                    )
                    // Read on every recomposition, so the check box always follows selectionState,
                    // whichever control changed it.
                    val selected = selectionState.contains(index)
                    // Without Material's minimum touch target, the 18dp box keeps its size and
                    // does not grow its clickable area into the row.
                    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                        Box(
                            modifier = Modifier
                                .padding(end = dimensionResource(id = R.dimen.keyline1))
                                .size(18.dp)
                                .align(Alignment.CenterVertically)
                        ) {
                            // This is a second way to toggle besides the row click, and it edits
                            // the same selectionState list.
                            RoundedCheckBox(isSelected = selected, color = color,
                                onClick = { isSelected ->
                                    val newList = selectionState.toMutableList()
                                    if (!newList.contains(index) && isSelected) {
                                        newList.add(index)
                                    } else {
                                        newList.remove(index)
                                    }
                                    selectionState = newList
                                }
                            )
                        }
                    }
                }
            }
            // The button sits inside the scrolling column, so on a long list it is reached only by
            // scrolling to the end.
            RoundedActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.keyline2),
                        vertical = dimensionResource(id = R.dimen.input_spacing)
                    ),
                textResId = R.string.select,
                backgroundColor = color,
                onClick = {
                    coroutineScope.launch {
                        // toList passes a snapshot, so taps made after confirming do not change
                        // the list the caller received.
                        onSelectionConfirmed(selectionState.toList())
                    }
                }
            )
        }
    }
}
