/*
 * Chooses what the joined-groups section shows: loading placeholders while groups load, an
 * empty-state view when none are joined, and otherwise a row of group cards. The row hosts the
 * existing RecyclerView delegate adapter's view holder inside an AndroidView rather than drawing
 * cards in Compose. The loading check comes first, so placeholders win even when the list is
 * empty.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.CommunityGroupsItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardGroupItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardMoreItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.CommunityGroupsItemDelegateAdapter

internal class JoinedGroupsSectionItem(
    private val state: CommunityState,
    private val viewModel: CommunityViewModel,
    private val imageLoader: ImageLoader,
) {

    @Composable
    fun LazyItemScope.Content() {
        val joinedGroups = state.joinedGroups
        when {
            state.isLoadingGroups -> {
                // Show at most six loading placeholders
                val itemCount = if (joinedGroups.size > 6) 6 else joinedGroups.size
                // Example: 9 groups give 6 placeholders, 3 give 3, and an empty list while loading
                // gives 0.
                JoinedGroupsLoadingItem(itemCount)
            }
            joinedGroups.isEmpty() -> {
                EmptyStateView(R.string.no_groups_joined, viewModel, true, R.drawable.ic_group)
            }
            else -> JoinedGroupsRow(joinedGroups)
        }
    }

    /** The joined groups as cards in the row of the groups delegate, ending with the "more" card. */
    @Composable
    private fun JoinedGroupsRow(joinedGroups: List<GroupOverviewItem>) {
        // remember keeps a single adapter across recompositions, so the holder created in the
        // factory and the one bound in update come from the same adapter.
        val adapter = remember { CommunityGroupsItemDelegateAdapter() }
        // The factory runs once per view: it creates a view holder, adds its view to a FrameLayout
        // and stores the holder in the tag. Update reads the tag back on each recomposition and
        // rebinds one card per group plus a trailing more card, so 2 groups bind 3 cards.
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    val holder = adapter.onCreateViewHolder(this)
                    addView(holder.itemView)
                    tag = holder
                }
            },
            update = { row ->
                val items = joinedGroups.map { GroupCardGroupItem(it.id, it.name, it.avatarUrl) } + GroupCardMoreItem()
                adapter.onBindViewHolder(row.tag as RecyclerView.ViewHolder, CommunityGroupsItem(items))
            },
        )
    }
}
