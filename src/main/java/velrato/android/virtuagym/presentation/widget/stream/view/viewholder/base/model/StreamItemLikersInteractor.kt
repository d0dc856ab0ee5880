package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import android.content.Context
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The text of a post's likers button: who likes the post, counting the user first. */
class StreamItemLikersInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    suspend fun getLikersText(streamItem: StreamItem): String {
        val update = streamItem.socialUpdate
        val others = if (update.userLiked) update.nrLikes - 1 else update.nrLikes
        return when {
            update.userLiked && others == 0 -> context.getString(R.string.likers_only_you)
            update.userLiked -> context.resources.getQuantityString(R.plurals.likers_you_and_others, others, others)
            else -> context.resources.getQuantityString(R.plurals.likers_count, others, others)
        }
    }
}
