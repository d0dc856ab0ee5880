/*
 * Previews an odd item count. QuickActions groups five items into rows (0,1), (2,3) and (4). In
 * the last row, item 4 sits beside a transparent box, so its card stays half width instead of
 * stretching across the row.
 */
package velrato.android.compose.components.quickactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import velrato.android.virtuagym.pro.gymnasium.R

@Preview(showBackground = true)
@Composable
fun PreviewFiveClubItems() {
    // The list matches the six-item preview minus the contact entry, so the two previews differ
    // only in whether the final row is complete.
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
                titleResId = R.string.club_quick_action_purchases,
                onClick = {},
            ),
            QuickActionItem(
                iconResId = R.drawable.ic_clock,
                titleResId = R.string.club_quick_action_memberships,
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
