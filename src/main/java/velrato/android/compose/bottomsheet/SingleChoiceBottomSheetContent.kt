/*
 * Renders the body of a modal bottom sheet that lets the user pick one entry from a list of
 * strings. A single composable draws a small handle bar, a header row with a bold title and an
 * optional clear button, then a vertically scrollable list with one clickable row per entry. The
 * selected position gets a tinted check icon. Every tap runs the caller's callback inside a
 * coroutine and then hides the sheet through the passed ModalBottomSheetState.
 */
package velrato.android.compose.bottomsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R

import kotlinx.coroutines.launch

/**
 * selectedIndex is a zero-based position in itemNames, and null means no row shows a check. A null
 * onClick leaves out the clear button. onItemClicked receives the tapped row's position in
 * itemNames.
 */
@Composable
fun SingleChoiceBottomSheetContent(
    bottomSheetState: ModalBottomSheetState,
    @StringRes label: Int,
    itemNames: List<String>,
    selectedIndex: Int? = null,
    @DrawableRes checkIconRes: Int = R.drawable.ic_check_mark,
    checkColor: Color = colorResource(R.color.green),
    onClick: (() -> Unit)? = null,
    onItemClicked: (Int) -> Unit,
) {
    // Hiding the sheet is a suspend call, so both tap handlers launch into this scope, which is
    // bound to this composable's place in the composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the list keeps its scroll position across recompositions. It is applied in
    // every orientation, not only landscape.
    val landscapeScrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Draws the grey rounded handle bar, whose width comes from input_spacing and whose height
        // comes from label_spacing.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.keyline1))
                .background(
                    colorResource(R.color.day_light_grey),
                    RoundedCornerShape(
                        dimensionResource(
                            id = R.dimen.rounded_button_corner_radius
                        )
                    )
                )
                .align(alignment = Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(id = R.dimen.input_spacing),
                    height = dimensionResource(id = R.dimen.label_spacing)
                )
        )
        // The two padding modifiers add up: keyline1 above and below, then keyline1 at the start
        // and contentSpacing at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = keyline1()
                )
                .padding(start = keyline1(), end = contentSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left over, which pushes the clear button to the
            // row's end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = contentSpacing()),
                text = stringResource(id = label),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = typography.h4
            )

            // The clear button exists only when the caller passes onClick.
            if (onClick != null) {
                TextButton(onClick = {
                    coroutineScope.launch {
                        // The callback runs before hide(), so the caller's state changes even
                        // while the close animation is still playing.
                        onClick.invoke()
                        bottomSheetState.hide()
                    }
                }) {
                    Text(
                        text = stringResource(id = R.string.clear),
                        color = checkColor,
                        textAlign = TextAlign.End,
                        style = typography.body2.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(landscapeScrollState),
            verticalArrangement = Arrangement.Top
        ) {
            // Rows follow list order, and each row passes its own index. Two equal names still map
            // to different indices.
            itemNames.forEachIndexed { index: Int, itemData: String ->
                Row(
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option")
                        .fillMaxWidth()
                        .clickable {
                            coroutineScope.launch {
                                // The caller gets the index first. hide() then suspends until the
                                // sheet finishes closing.
                                onItemClicked(index)
                                bottomSheetState.hide()
                            }
                        },
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = itemData,
                        modifier = Modifier
                            .withContentDescription("bottom_sheet_option_text")
                            .align(alignment = Alignment.CenterVertically)
                            .weight(1f)
                            .padding(all = dimensionResource(id = R.dimen.keyline1)),
                        style = typography.body1,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // The check is matched by position, not by name. For example, selectedIndex 2
                    // marks the third row only, while null or an index past the end marks no row.
                    if (selectedIndex != null && selectedIndex == index) {
                        Icon(
                            modifier = Modifier
                                .withContentDescription("bottom_sheet_option_check")
                                .padding(end = dimensionResource(id = R.dimen.keyline1))
                                .size(20.dp)
                                .align(alignment = Alignment.CenterVertically),
                            painter = painterResource(id = checkIconRes),
                            contentDescription = "",
                            tint = checkColor
                        )
                    }
                }
            }
            // Adds a content_spacing gap after the last row, inside the scrolled area.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_spacing)))
        }
    }
}
