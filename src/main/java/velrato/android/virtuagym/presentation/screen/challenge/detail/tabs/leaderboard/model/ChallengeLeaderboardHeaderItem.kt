/*
 * List item for the leaderboard header. It holds the rank options, the chosen option and the
 * listener for option changes. The top rankers and the current user's row are set after creation.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder

class ChallengeLeaderboardHeaderItem(
    val rankOptions: MutableList<ChallengeLeaderboardRankOption>,
    var selectedOption: ChallengeLeaderboardRankOption,
    val listener: ChallengeLeaderboardHeaderItemViewHolder.OnLeaderboardRankTypeChangedListener?
) : ListItem {

    var topRankers: List<ChallengeLeaderboardUserItem> = listOf()
    var currentUserItem: ChallengeLeaderboardUserItem? = null

    /**
     * Id and view type are fixed at 0; user rows use view type 1.
     */
    override fun getUniqueId(): Long = 0L
    override fun getViewType(): Int = 0
}
