/*
 * Renders the quick-action grid in the preview pane with six items, which QuickActions pairs into
 * three full rows of two cards. Because the count is even, no half-width placeholder appears in
 * any row.
 */
package velrato.android.compose.components.quickactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import velrato.android.virtuagym.pro.gymnasium.R

@Preview(showBackground = true)
@Composable
fun PreviewAllClubItems() {
    // Every item reuses the clock icon and an empty onClick, so only the titles differ. The red
    // tint colours each icon only, since ActionItem always draws the title in the primary text
    // colour.
    QuickActions(
        listOf(
            QuickActionItem(
                iconResId = R.drawable.ic_clock,
                titleResId = R.string.contact,
                onClick = {},
            ),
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
