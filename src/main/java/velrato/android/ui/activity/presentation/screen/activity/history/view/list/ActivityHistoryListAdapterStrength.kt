/*
 * Makes the history list build its rows with the strength view holder, while inflating, binding
 * and tap handling stay in the base adapter.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemBinding

class ActivityHistoryListAdapterStrength : ActivityHistoryListAdapter() {
    override fun createViewHolder(binding: ViewHolderActivityHistoryListItemBinding): ActivityHistoryListItemViewHolder =
        ActivityHistoryListItemStrengthViewHolder(binding)
}
