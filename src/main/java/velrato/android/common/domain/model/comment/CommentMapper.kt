/*
 * Maps the server's comment model to a Comment, renaming the fields and turning the liked flag
 * into a boolean.
 */
package velrato.android.common.domain.model.comment

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel
import javax.inject.Inject

class CommentMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<CommentJsonModel, Comment> {

    /**
     * Only a userLiked of exactly 1 counts as liked; 0 or any other value gives false.
     */
    override fun fromJsonModel(jsonModel: CommentJsonModel): Comment = Comment(
        jsonModel.commentId,
        jsonModel.comment,
        jsonModel.userId,
        jsonModel.userAvatar,
        jsonModel.userDisplayName,
        jsonModel.nrLikes,
        jsonModel.userLiked == 1,
        jsonModel.timestamp,
        jsonModel.postedByEmployee,
        jsonModel.images,
    )
}
