/*
 * Describes one comment as exchanged in JSON, mapping each snake_case key to a mutable Kotlin
 * property; the companion adapter reads and writes it.
 */
package velrato.android.common.domain.api.comment.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel

/**
 * Every property has a default, so a key absent from the input leaves 0, empty text, false or, for
 * images, null.
 */
@JsonClass(generateAdapter = true)
data class CommentJsonModel(

    @Json(name = "comment_id") var commentId: Long = 0,
    @Json(name = "comment") var comment: String = "",
    @Json(name = "user_id") var userId: Int = 0,
    @Json(name = "user_avatar") var userAvatar: String = "",
    @Json(name = "user_displayname") var userDisplayName: String = "",
    @Json(name = "nr_likes") var nrLikes: Int = 0,
    @Json(name = "user_liked") var userLiked: Int = 0,
    @Json(name = "timestamp") var timestamp: Int = 0,
    @Json(name = "posted_by_employee") var postedByEmployee: Boolean = false,
    @Json(name = "images") var images: List<ImageJsonModel>? = null

) : JsonModel
