package velrato.android.virtuagym.presentation.screen.challenge.overview.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.challenge.Challenge

/**
 * One challenge of the overview grid. hasUserJoinedChallenge is the list's own joined flag, which
 * the grid needs together with the challenge's to mark it as joined.
 */
class ChallengeItem(
    val challenge: Challenge,
    val hasUserJoinedChallenge: Boolean = challenge.hasUserJoinedChallenge
) : ListItem {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = challenge.id

    companion object {
        const val VIEW_TYPE = 0
    }
}
