/*
 * Turns each group message the API sends into a Message, passing its fields straight through
 * except the liked flag and the timestamp, which are converted.
 */
package velrato.android.common.domain.model.message

import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel
import javax.inject.Inject

/** Maps group messages; the server's timestamp is in seconds and its liked flag 0/1. */
class MessageMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<MessageJsonModel, Message> {

    /**
     * Arguments go by position, so the Int fields (comment and like counts, image width and
     * height) must stay in Message's order or they swap silently; only a liked flag of exactly 1
     * reads as liked, so 0 or 2 read as not liked.
     */
    override fun fromJsonModel(jsonModel: MessageJsonModel): Message =
            Message(
                    jsonModel.message_id,
                    jsonModel.message,
                    jsonModel.user_id,
                    jsonModel.user_avatar,
                    jsonModel.user_displayname,
                    jsonModel.nr_comments,
                    jsonModel.nr_likes,
                    jsonModel.user_liked == 1,
                    Timestamp.fromSeconds(jsonModel.timestamp.toLong()),
                    jsonModel.video_url,
                    jsonModel.images,
                    jsonModel.image_width,
                    jsonModel.image_height,
                    jsonModel.posted_by_employee
            )
}
