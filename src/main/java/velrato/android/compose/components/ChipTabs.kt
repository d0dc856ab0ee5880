/*
 * Draws a horizontally scrolling row of pill-shaped chips, one per page title, that works as a tab
 * bar for an accompanist pager. The pager's current page decides which chip is highlighted, and
 * tapping a chip animates the pager to that page. A newly selected chip reports its index through
 * the callback and, once laid out, is scrolled toward the middle of the row. Scrolling runs in
 * coroutines from a scope tied to the composition, and a remembered page index keeps the centering
 * from repeating.
 */
package velrato.android.compose.components

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

/**
 * Selection is read from pagerState rather than kept here, so both swiping the pager and tapping a
 * chip move the highlight.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@SuppressLint("ModifierParameter")
@Composable
fun ChipTabs(
    modifier: Modifier = Modifier,
    pageTitles: List<String>,
    pagerState: PagerState,
    selectedColor: Color,
    onPageSelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Page whose chip was last centered, so centering runs once per selection.
    val centeredPage = remember { mutableStateOf(-1) }

    LazyRow(modifier = modifier, state = listState) {
        pageTitles.forEachIndexed { index, pageName ->
            item {
                val isSelectedPage = pagerState.currentPage == index
                var foregroundColor = colorResource(R.color.fg_text_secondary)
                var backgroundColor = colorResource(R.color.transparent)
                // Keyed on the selection flag, so onPageSelected fires once when a chip becomes
                // selected rather than on every recomposition; it also fires for the starting page
                // on first composition.
                LaunchedEffect(isSelectedPage) {
                    if (isSelectedPage) {
                        onPageSelected(index)
                    }
                }
                if (isSelectedPage) {
                    foregroundColor = colorResource(com.brightcove.player.R.color.white)
                    backgroundColor = selectedColor
                }

                // The first and last chips get keyline1 padding on their outer edges, and each
                // chip after the first is set off from the previous one by contentSpacing.
                val isLastItem = index == pageTitles.size - 1
                val paddingStart = if (index == 0) keyline1() else contentSpacing()
                val paddingEnd = if (isLastItem) keyline1() else 0.dp
                // Tapping only moves the pager; the highlight, callback and centering follow when
                // currentPage changes and this item recomposes.
                Chip(
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    modifier = Modifier
                        .padding(start = paddingStart)
                        .padding(end = paddingEnd)
                        .onGloballyPositioned {
                            // onGloballyPositioned runs after every layout pass, so this check
                            // stops an already centered chip from being scrolled again each time
                            // it is placed.
                            if (isSelectedPage && centeredPage.value != index) {
                                // Center the selected chip in the row, or scroll to it when it is not visible.
                                scope.launch {
                                    // Example: with viewportEndOffset 1000 the center is 500; a
                                    // chip at offset 700 with size 200 has center 800, so the row
                                    // scrolls by 300 and the chip ends up mid-row.
                                    val viewportCenter =
                                        listState.layoutInfo.viewportEndOffset / 2

                                    val itemCenter = listState.layoutInfo.visibleItemsInfo
                                        .firstOrNull { it.index == index }
                                        ?.let { item ->
                                            item.offset + (item.size / 2)
                                        }

                                    if (itemCenter != null) {
                                        // The page is marked as centered only on this branch;
                                        // after animateScrollToItem the chip is placed again, and
                                        // that next callback does the centering.
                                        centeredPage.value = index
                                        listState.animateScrollBy((itemCenter - viewportCenter).toFloat())
                                    } else {
                                        listState.animateScrollToItem(index)
                                    }
                                }
                            }
                        },
                    shape = RoundedCornerShape(50),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = backgroundColor
                    ),
                ) {
                    ResponsiveText(
                        modifier = Modifier
                            .padding(vertical = contentSpacing())
                            .padding(horizontal = labelSpacing()),
                        text = pageName,
                        textStyle = virtuagymTypography.body2.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                        color = foregroundColor,
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PreviewChipTabs() {
    // Preview with five titles, the first page selected, a red highlight and a callback that does
    // nothing.
    ChipTabs(
        Modifier,
        listOf("Club", "Performance", "Posts", "Updates", "Achievements"),
        PagerState(0),
        Color.Red,
        {},
    )
}
