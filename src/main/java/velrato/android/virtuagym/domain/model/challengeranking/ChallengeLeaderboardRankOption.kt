package velrato.android.virtuagym.domain.model.challengeranking

import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Whom a challenge leaderboard ranks: every participant, or only the participants the user
 * follows. The technical name is what the ranking request sends.
 */
enum class ChallengeLeaderboardRankOption(val technicalName: String, val textResId: Int) {
    EVERYONE("all", R.string.leaderboard_rank_everyone),
    FOLLOWING("following", R.string.leaderboard_rank_following),
}
