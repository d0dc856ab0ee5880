/*
 * Binds one ranked row from a ChallengeLeaderboardUserItem using services the view holder carries.
 * The image loader fills the avatar, userDetails decides the own-row tint and whether a tap opens
 * a profile, primaryColor colours the overlay and navigator opens the profile.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.onClick
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderLeaderboardUserItemBinding

/** Binds a ranked participant's row: rank, avatar, name and value; the user's own row is tinted in the brand colour. */
class ChallengeLeaderboardUserItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChallengeLeaderboardUserItemViewHolder(ViewHolderLeaderboardUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts assume this delegate only gets its own view type; any other holder or item
        // throws ClassCastException.
        val userHolder = holder as ChallengeLeaderboardUserItemViewHolder
        val user = item as ChallengeLeaderboardUserItem
        val binding = userHolder.binding
        binding.rank.text = user.getRankText()
        binding.username.text = user.userName
        binding.value.text = user.getDisplayValue()
        userHolder.imageLoader
            .load(user.imageId, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
            .centerCrop()
            .error(R.drawable.ic_gender_neutral)
            .into(binding.image)
        // The id from userDetails is widened to Long to match the item's userId.
        val isCurrentUser = user.userId == userHolder.userDetails.getUserId().toLong()
        binding.brandedOverlay.setBackgroundColor(userHolder.primaryColor.getColor())
        // Every bind sets both colour and alpha, so a recycled row that was the user's own loses
        // its tint: 0.15 for the own row, 0 for everyone else.
        binding.brandedOverlay.alpha = if (isCurrentUser) 0.15F else 0F
        if (!userHolder.userDetails.isProfileNavigationDisabled()) {
            // The item's Long id is narrowed to Int for the navigator.
            binding.userCard.onClick { userHolder.navigator.openUserProfile(user.userId.toInt()) }
        }
    }
}
