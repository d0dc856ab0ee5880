package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationCard

/**
 * View graph of the app: fills the members of the custom views, cards and view holders that ask
 * the injector for a component with their own view.
 */
interface FitnessViewComponent {
    fun inject(card: ClubLocationCard)
    fun inject(viewHolder: ChallengeLeaderboardHeaderItemViewHolder)
}
