/*
 * Handles a tap on the current user's card by opening that user's profile through the holder's
 * navigator, passing the user id as an Int.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem

class UserCardClickListener(
    private val holder: ChallengeLeaderboardHeaderItemViewHolder,
    private val item: ChallengeLeaderboardUserItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.navigator.openUserProfile(item.userId.toInt())
    }
}
