/*
 * Holds one message as decoded from JSON, with author details, comment and like counts, a
 * timestamp, a video URL and a list of ImageJsonModel entries. Every property has a default, so
 * absent keys become empty strings, zeros, false or an empty list.
 */
package velrato.android.common.domain.api.message.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class MessageJsonModel(
        var message_id: Int = 0,
        var message: String = "",
        var user_id: Int = 0,
        var user_avatar: String = "",
        var user_displayname: String = "",
        var nr_comments: Int = 0,
        var nr_likes: Int = 0,
        var user_liked: Int = 0,
        var timestamp: Int = 0,
        var video_url: String = "",
        var images: List<ImageJsonModel> = emptyList(),
        var image_width: Int = 0,
        var image_height: Int = 0,
        var posted_by_employee: Boolean = false
) : JsonModel {}
