/*
 * Previews the smallest odd list shown. Schedule and visits fill one full row, and invoices sits
 * alone beside an empty placeholder.
 */
package velrato.android.compose.components.quickactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import velrato.android.virtuagym.pro.gymnasium.R

@Preview(showBackground = true)
@Composable
fun PreviewThreeClubItems() {
    // At index 0 the loop draws items 0 and 1. At index 2 the check 2 + 1 < 3 fails, so the else
    // branch adds the spacer.
    QuickActions(
        listOf(
            QuickActionItem(
                iconResId = R.drawable.ic_clock,
                titleResId = R.string.schedule,
                onClick = {},
            ),
            QuickActionItem(
                iconResId = R.drawable.ic_clock,
                titleResId = R.string.visits,
                onClick = {},
            ),
            QuickActionItem(
                iconResId = R.drawable.ic_clock,
                titleResId = R.string.club_quick_action_invoices,
                onClick = {},
            ),
        ),
        tint = Color.Red,
    )
}
