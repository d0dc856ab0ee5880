/*
 * Binds the leaderboard header row, which has a filter button, a three-slot podium of top rankers,
 * a "no results" label and a card for the current user's own place that may be absent.
 * onCreateViewHolder inflates the binding and wraps it in the holder. onBindViewHolder then uses
 * the image loader, brand color, user details and navigator that were injected into that holder.
 * Taps are handled by small listener objects that capture the item and the holder, so the adapter
 * keeps no state between binds.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderLeaderboardHeaderItemBinding

class ChallengeLeaderboardHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderLeaderboardHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChallengeLeaderboardHeaderItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts assume that only header items and holders built by onCreateViewHolder reach
        // this delegate; any other type throws ClassCastException.
        val headerHolder = holder as ChallengeLeaderboardHeaderItemViewHolder
        val headerItem = item as ChallengeLeaderboardHeaderItem
        val binding = headerHolder.binding
        binding.selectedFilter.onClick(FilterClickListener(headerItem))
        // selectedOption carries a string resource id, which is resolved through the item view's
        // resources.
        val selectedFilterText = headerHolder.itemView.resources.getString(headerItem.selectedOption.textResId)
        binding.selectedFilterText.text = selectedFilterText
        // The image and name lists are indexed together, so slot i shows topRankers[i] in the i-th
        // image and name views.
        val profileImages = listOf(binding.firstUserImage, binding.secondUserImage, binding.thirdUserImage)
        val profileNames = listOf(binding.firstUserName, binding.secondUserName, binding.thirdUserName)
        // Bind data to viewholder.
        for (i in 0..2) {
            // getOrNull returns null past the end of the list, so with fewer than three rankers
            // the trailing slots become empty placeholders; rankers after the third are never
            // shown.
            val currentUserItem = headerItem.topRankers.getOrNull(i)
            val image = profileImages[i]
            val name = profileNames[i]
            if (currentUserItem != null) {
                val fullname = currentUserItem.userName
                // Only the first space-separated word of the name is shown, and a null or blank
                // name becomes "-". For example, "Ann Lee" gives "Ann" and "  " gives "-".
                name.text = (fullname?.takeIf { it.isNotBlank() } ?: "-").split(" ").first()
                image.onClick(PodiumClickListener(headerHolder, currentUserItem))
                headerHolder.imageLoader
                    .load(
                        currentUserItem.imageId,
                        ImageQualityPath.CHALLENGE_PODIUM_USER_600_600
                    )
                    .centerCrop()
                    .error(R.drawable.ic_gender_neutral)
                    .into(image)
            } else {
                val context = headerHolder.itemView.context
                val grayBg = ContextCompat.getDrawable(context, R.drawable.circle_filled)
                val grayColorState = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.off_white))
                // An empty slot clears the image with resource 0, turns off clicks and shows a
                // gray circle tinted off-white in its place.
                image.setImageResource(0)
                image.isClickable = false
                image.background = grayBg
                image.backgroundTintList = grayColorState
                name.text = "-"
            }
        }
        // The "no results" label depends only on whether topRankers is empty, not on whether a
        // current user item exists.
        if (headerItem.topRankers.isEmpty()) {
            binding.noResults.show()
        } else {
            binding.noResults.hide()
        }
        // Bind data to user current place.
        headerItem.currentUserItem?.run {
            val userBinding = binding.userItemLayout
            // The card only gets a profile-opening listener when profile navigation is enabled for
            // the signed-in user.
            if (!headerHolder.userDetails.isProfileNavigationDisabled()) {
                userBinding.userCard.onClick(UserCardClickListener(headerHolder, this))
            }
            // "100+" is shown both when rank is null and when getRankText returns null.
            val rankText = if (rank != null) {
                getRankText() ?: "100+"
            } else {
                "100+"
            }
            userBinding.rank.text = rankText
            // The rank text uses the brand's primary color and a semi-bold font.
            val primaryColorSelected = headerHolder.primaryColor.getColor()
            userBinding.rank.setTextColor(primaryColorSelected)
            userBinding.rank.typeface = ResourcesCompat.getFont(headerHolder.itemView.context, R.font.sofia_pro_semi_bold)
            headerHolder.imageLoader
                .load(
                    imageId,
                    ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64
                )
                .centerCrop()
                .error(R.drawable.ic_gender_neutral)
                .into(userBinding.image)
            userBinding.username.text = userName
            // The value is set when it is non-blank, with or without a unit, and cleared otherwise
            // so a recycled holder does not keep its previous text.
            if (value.isNotBlank()) {
                val displayValue = getDisplayValue()
                userBinding.value.apply {
                    text = displayValue
                    setTextColor(ContextCompat.getColor(headerHolder.itemView.context, R.color.fg_text_primary))
                }
            } else {
                userBinding.value.text = ""
            }
            // The brand color at 15% alpha tints the overlay behind the user's card.
            userBinding.brandedOverlay.setBackgroundColor(headerHolder.primaryColor.getColor())
            userBinding.brandedOverlay.alpha = 0.15F
            binding.userRankPositionHeader.show()
        } ?: binding.userRankPositionHeader.hide()
    }
}
