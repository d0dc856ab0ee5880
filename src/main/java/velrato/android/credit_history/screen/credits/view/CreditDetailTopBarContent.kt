/*
 * Draws the credit detail top bar with the credit's name as its title, a back icon from
 * CreditDetailBackAction and action buttons from CreditDetailTopBarActions. The bar shows
 * elevation once the captured scroll state has moved.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.credit_history.screen.credits.CreditDetailActivity
import velrato.android.credit_history.screen.credits.model.CreditDetailState
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body for the credit detail top bar.
 * State is captured at construction, so a new instance is needed to reflect new state.
 */
internal class CreditDetailTopBarContent(
    private val state: CreditDetailState,
    private val scrollState: ScrollState,
    private val topBarStyle: Int,
    private val coroutineScope: CoroutineScope,
    private val viewModel: CreditDetailViewModel,
    private val accentColor: AccentColor,
    private val activity: CreditDetailActivity
) {
    /**
     * Requires state.clubMemberCredit to be non-null; the !! below throws otherwise, so call this
     * only once the credit is loaded.
     */
    @Composable
    operator fun invoke() {
        // hasElevation is true only while scrollState.value is above zero, so the bar sits flat at
        // the top of the content and gains a shadow after any scroll.
        CustomTopAppBar(
            title = state.clubMemberCredit!!.name,
            hasElevation = scrollState.value > 0,
            topBarStyle = topBarStyle,
            displayBackButton = true,
            actions = {
                CreditDetailTopBarActions(
                    state = state,
                    coroutineScope = coroutineScope,
                    viewModel = viewModel,
                    accentColor = accentColor
                )
            },
            navigationIcon = CreditDetailBackAction(state, viewModel, activity),
        )
    }
}
