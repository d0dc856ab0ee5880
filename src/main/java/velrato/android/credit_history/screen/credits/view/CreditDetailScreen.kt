/*
 * Chooses what the credit detail shows from the view model's state: a loader while no credit is
 * there and loading goes on, an error message once loading ended without a credit, and otherwise a
 * Scaffold. The Scaffold's top bar and body come from builder functions whose results are invoked
 * at once. The scroll, pager, sheet, keyboard and coroutine objects are obtained here and passed
 * to both parts, so the top bar and the body share them.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.components.EmptyState
import velrato.android.compose.components.TOP_BAR_STYLE_DEFAULT
import velrato.android.credit_history.screen.credits.CreditDetailActivity
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The credit's detail: a loader until the credit is there, an error when it could not be loaded,
 * else the top bar over the balance, the page tabs and the pages.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun CreditDetailScreen(
    viewModel: CreditDetailViewModel,
    dateFormatter: DateFormatter,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    navController: NavController
) {
    // The cast throws unless CreditDetailActivity hosts the screen; the back action closes it.
    val activity = LocalContext.current as CreditDetailActivity
    // Every branch below is decided by this state.
    val state = viewModel.collectState()
    // These are remembered before the early return, so they are kept from the first composition
    // across the switch from loader to content.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // The sheet starts hidden. The balance link hides it again before navigating.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Starts on page 0. The pages list always begins with HISTORY, so this is the history page.
    val pagerState = rememberPagerState()

    // A credit that loaded once stays set when a later reload fails, because loadCredit's failure
    // path only clears isLoading. So a failed reload keeps the content on screen instead of
    // showing the error.
    if (state.clubMemberCredit == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (state.isLoading) {
                BrandAwareLoader(color = primaryColor)
            } else {
                EmptyState(
                    description = stringResource(R.string.error_something_wrong_try_again),
                    icon = R.drawable.ic_warning_triangle,
                    primaryColor = primaryColor
                )
            }
        }
        // Skips the Scaffold, so the top bar and body are never built without a credit.
        return
    }

    // Each builder call returns a composable that is invoked at once. The body's composable
    // receives the Scaffold's padding values.
    Scaffold(
        topBar = {
            CreditDetailTopBarContent(state, scrollState, TOP_BAR_STYLE_DEFAULT, coroutineScope, viewModel, accentColor, activity)()
        },
        content = { paddingValues ->
            CreditDetailPaddingContent(
                scrollState, viewModel, state, primaryColor, accentColor, keyboardController, coroutineScope,
                dateFormatter, sheetState, navController, pagerState
            )(paddingValues)
        }
    )
}
