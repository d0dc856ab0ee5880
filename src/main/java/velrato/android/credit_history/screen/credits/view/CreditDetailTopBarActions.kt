/*
 * Provides the top bar's reload button and back action. The button reloads the shown credit and
 * then its history in the screen's coroutine scope. A remembered flag keeps a second reload from
 * starting until the first ends. The back action finishes the hosting activity.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import velrato.android.common.domain.branding.AccentColor
import velrato.android.credit_history.screen.credits.model.CreditDetailState
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel

/** Reloads the credit and its history; off while loading. */
@Composable
internal fun CreditDetailTopBarActions(
    state: CreditDetailState,
    coroutineScope: CoroutineScope,
    viewModel: CreditDetailViewModel,
    accentColor: AccentColor
) {
    // Without a credit there is no button. The reload uses the id of the credit already loaded,
    // not the intent's id.
    val credit = state.clubMemberCredit ?: return
    // The flag lives only while this composable stays in composition.
    var isReloading by remember { mutableStateOf(false) }
    IconButton(
        enabled = !state.isLoading && !isReloading,
        onClick = {
            if (!isReloading) {
                isReloading = true
                coroutineScope.launch {
                    // The flag is reset in finally, so it is cleared even if the coroutine is
                    // cancelled or either load throws.
                    try {
                        viewModel.loadCredit(credit.id)
                        viewModel.loadHistory(credit.id)
                    } finally {
                        isReloading = false
                    }
                }
            }
        }
    ) {
        // The content description is a fixed English string, not a resource.
        Icon(Icons.Filled.Refresh, contentDescription = "reload", tint = Color(accentColor.getColor()))
    }
}

/** The top bar's back arrow: closes the credit's screen. */
internal class CreditDetailBackAction(
    private val state: CreditDetailState,
    private val viewModel: CreditDetailViewModel,
    private val activity: velrato.android.credit_history.screen.credits.CreditDetailActivity
) : () -> Unit {
    /**
     * Closes the credit's screen.
     */
    override fun invoke() {
        activity.finish()
    }
}
