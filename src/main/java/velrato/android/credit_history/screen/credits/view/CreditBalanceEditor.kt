/*
 * Draws the balance block of the credit detail: a caption, the balance as a large bold figure in
 * the brand's primary colour, the earliest expiry date if any validity has one, and a link in the
 * accent colour to the validity overview. The keyboard controller, sheet state, coroutine scope
 * and nav controller come from the screen, so the link acts on the same sheet and navigation the
 * rest of the detail uses.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.credit_history.screen.credits.model.CreditDetailState
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The credit's current balance, the soonest day part of it stops being valid, and the way to the
 * validity overview (keyboard and sheet are closed first).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CreditBalanceEditor(
    viewModel: CreditDetailViewModel,
    state: CreditDetailState,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    dateFormatter: DateFormatter,
    sheetState: ModalBottomSheetState,
    navController: NavController
) {
    // Without a loaded credit nothing is drawn.
    val credit = state.clubMemberCredit ?: return
    val keyline = dimensionResource(R.dimen.keyline1)
    // Horizontal padding is the keyline dimension and top padding is the content spacing
    // dimension.
    Column(Modifier.fillMaxWidth().padding(horizontal = keyline).padding(top = dimensionResource(R.dimen.content_spacing))) {
        Text(
            text = stringResource(R.string.current_balance),
            style = VirtuagymTypography.caption,
            color = colorResource(R.color.fg_text_secondary)
        )
        // The amount is shown with plain toString and no grouping or units, so 12 credits shows
        // "12".
        Text(
            text = credit.amount.toString(),
            style = VirtuagymTypography.h3.copy(fontSize = 48.sp),
            fontWeight = FontWeight.Bold,
            color = Color(primaryColor.getColor())
        )
        // Validities without an end date are dropped and the one ending first is kept. For
        // example, ends on 10 Mar and 3 Mar plus one with no end date show 3 Mar. If no validity
        // has an end date, this line is left out.
        credit.validity.mapNotNull { it.validUntil }.minByOrNull { it.toMillis() }?.let { soonest ->
            Text(
                text = stringResource(R.string.valid_until_x, dateFormatter.formatLocalized(soonest, DateFormatter.DateFormat._1_JAN, true)),
                style = VirtuagymTypography.caption,
                color = colorResource(R.color.fg_text_secondary)
            )
        }
        Text(
            text = stringResource(R.string.validity_overview),
            style = VirtuagymTypography.body2,
            fontWeight = FontWeight.SemiBold,
            color = Color(accentColor.getColor()),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.content_spacing))
                .clickable {
                    // The keyboard is hidden at once. Hiding the sheet suspends, so that step runs
                    // in a coroutine.
                    keyboardController?.hide()
                    // Navigation runs only after sheetState.hide() returns. If the scope is
                    // cancelled first, the screen does not navigate.
                    coroutineScope.launch {
                        // The route string must match a destination in the navigation graph, since
                        // navigate throws for an unknown route.
                        sheetState.hide()
                        // Both destinations share the view model, so the overview shows this credit.
                        navController.navigate("OVERVIEW")
                    }
                }
        )
    }
}
