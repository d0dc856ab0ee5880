/*
 * Handles a tap on the filter button by forwarding it to the header item's listener; if that
 * listener is null, the tap does nothing.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem

class FilterClickListener(
    private val item: ChallengeLeaderboardHeaderItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.listener?.onRankTypeChanged()
    }
}
