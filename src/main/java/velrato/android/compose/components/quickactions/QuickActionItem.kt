/*
 * Holds one quick action: its icon and title resource IDs and the callback to run when the action
 * is chosen.
 */
package velrato.android.compose.components.quickactions

data class QuickActionItem(
    val iconResId: Int,
    val titleResId: Int,
    val onClick: () -> Unit,
)
