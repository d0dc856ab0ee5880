/*
 * Shows one tab of a credit's change list, picking the item list from the view model's collected
 * state by page. Loading wins over everything else, so the loader shows even when items already
 * exist. Otherwise an empty list shows a single note, and a filled list becomes one row per item
 * in list order.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * One page of the credit's changes: the history (with who made each change) or the scheduled
 * changes; a loader while loading, a note when there are none.
 */
@Composable
internal fun CreditDetailsPage(
    modifier: Modifier,
    dateFormatter: DateFormatter,
    isLoading: Boolean,
    viewModel: CreditDetailViewModel,
    primaryColor: PrimaryColor,
    page: CreditDetailViewModel.Page
) {
    val state = viewModel.collectState()
    // Any page other than SCHEDULED reads the history list.
    val items = if (page == CreditDetailViewModel.Page.SCHEDULED) state.scheduledItems else state.historyItems
    Column(modifier, horizontalAlignment = Alignment.Start) {
        when {
            // The loader is centred even though the column aligns its children to the start.
            isLoading -> BrandAwareLoader(Modifier.align(Alignment.CenterHorizontally), primaryColor)
            // Both pages show the same no_history_yet text when their list is empty, including the
            // scheduled page.
            items.isEmpty() -> Text(
                text = stringResource(R.string.no_history_yet),
                style = virtuagymTypography.body2,
                color = colorResource(R.color.fg_text_secondary)
            )
            else -> items.forEach { item ->
                CreditDetailsRow(item, dateFormatter, showSource = page == CreditDetailViewModel.Page.HISTORY)
            }
        }
    }
}
