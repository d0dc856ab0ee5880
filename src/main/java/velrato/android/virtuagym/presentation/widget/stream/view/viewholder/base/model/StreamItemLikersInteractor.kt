package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The text of a post's likers button: who likes the post, counting the user first. */
class StreamItemLikersInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun getLikersText(streamItem: StreamItem): String {
        val update = streamItem.socialUpdate
        return likersText(update.userLiked, update.nrLikes)
    }

    /** The same text from a post's likers, as the post detail loads them. */
    fun formatLikers(likers: List<UserCompact>): String =
        likersText(likers.any { it.userId == userDetails.getUserId() }, likers.size)

    private fun likersText(userLiked: Boolean, nrLikes: Int): String {
        val others = if (userLiked) nrLikes - 1 else nrLikes
        return when {
            userLiked && others == 0 -> context.getString(R.string.likers_only_you)
            userLiked -> context.resources.getQuantityString(R.plurals.likers_you_and_others, others, others)
            else -> context.resources.getQuantityString(R.plurals.likers_count, others, others)
        }
    }
}
