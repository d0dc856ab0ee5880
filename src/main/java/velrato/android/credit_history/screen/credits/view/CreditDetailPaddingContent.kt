/*
 * Lays out the credit detail screen's body inside the scaffold padding as one vertically scrolling
 * column: the balance editor, then a row of tabs, then a horizontal pager with one page per entry
 * in state.pages. The tabs and the pager read the same PagerState. A tab tap animates the pager
 * through a coroutine launched in the captured scope. The page list, the scheduled-item count and
 * the loading flag all come from the captured CreditDetailState, so the content shows only what
 * that snapshot held.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.components.SliderTabs
import velrato.android.credit_history.screen.credits.model.CreditDetailState
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable body for the credit detail screen's main content, given the scaffold's padding
 * values. All state is captured at construction.
 */
@ExperimentalPagerApi
@ExperimentalMaterialApi
internal class CreditDetailPaddingContent(
    private val scrollState: ScrollState,
    private val viewModel: CreditDetailViewModel,
    private val state: CreditDetailState,
    private val primaryColor: PrimaryColor,
    private val accentColor: AccentColor,
    private val keyboardController: SoftwareKeyboardController?,
    private val coroutineScope: CoroutineScope,
    private val dateFormatter: DateFormatter,
    private val sheetState: ModalBottomSheetState,
    private val navController: NavController,
    private val pagerState: PagerState
) {
    /**
     * Renders the body and is meant to be handed to a scaffold as its content lambda, which passes
     * the padding in.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // BoxWithConstraints is used so that each pager page can read the box's maxHeight below;
        // the padding is applied first, so that height excludes the scaffold's bars.
        BoxWithConstraints(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The editor, tabs and pager scroll together as one block, so the shared scrollState
            // reflects the offset of the whole column, not of a single page.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The editor receives the sheet state, keyboard controller and nav controller, so
                // bottom sheets, keyboard hiding and navigation triggered from it go through the
                // same objects the screen holds.
                CreditBalanceEditor(
                    viewModel = viewModel,
                    state = state,
                    primaryColor = primaryColor,
                    accentColor = accentColor,
                    keyboardController = keyboardController,
                    coroutineScope = coroutineScope,
                    dateFormatter = dateFormatter,
                    sheetState = sheetState,
                    navController = navController
                )

                // Labels are built in the same order as state.pages, so tab index i and pager page
                // i always refer to the same page.
                SliderTabs(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
                        .padding(top = dimensionResource(id = R.dimen.keyline1)),
                    labels = state.pages.map { page ->
                        var title = stringResource(page.pageTitleResId)
                        // The scheduled tab also shows how many items it holds.
                        if (page == CreditDetailViewModel.Page.SCHEDULED) {
                            // With a title T and three scheduled items, the label becomes "T (3)";
                            // an empty list still gives "T (0)".
                            title = title + " (${state.scheduledItems.size})"
                        }
                        title
                    },
                    pagerState = pagerState,
                    accentColor = Color(primaryColor.getColor()),
                    onTabSelected = { index ->
                        coroutineScope.launch {
                            // The scroll is suspending, so it runs in the captured scope rather
                            // than directly in the callback; the offset of 0f lands exactly on the
                            // page.
                            pagerState.animateScrollToPage(index, 0f)
                        }
                    }
                )

                // The count comes from state.pages.size, so every index the pager supplies is
                // valid for state.pages[index].
                HorizontalPager(
                    count = state.pages.size,
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { index ->
                    CreditDetailsPage(
                        Modifier
                            .heightIn(min = this@BoxWithConstraints.maxHeight)
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.content_spacing))
                            .padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
                        dateFormatter,
                        state.isLoading,
                        viewModel,
                        primaryColor,
                        state.pages[index]
                    )
                }
            }
        }
    }
}
