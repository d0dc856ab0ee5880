/*
 * One leaderboard row with rank, avatar, name and value, plus text helpers for rank and value.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.presentation.adapter.ListItem
import java.io.Serializable

data class ChallengeLeaderboardUserItem(
    val userId: Long,
    val rank: Int?,
    val imageId: String,
    val userName: String?,
    val value: String,
    val unit: String,
) : Serializable, ListItem {

    /**
     * Pads the rank to width two, e.g. 5 gives " 5.".
     */
    fun getRankText(): String = "${rank.toString().padStart(2)}."

    /**
     * A blank unit leaves only the value.
     */
    fun getDisplayValue(): String = if (unit.isNotBlank()) "$value $unit" else value

    override fun getViewType(): Int = 1

    override fun getUniqueId(): Long = 0L
}
