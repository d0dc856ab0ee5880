/*
 * Converts social updates between three forms: the API's JSON models, database cursor rows and
 * ContentValues used to write rows. toContentValues and fromCursor are a matched pair. The image
 * list is stored as a Moshi JSON array and the activity previews as LoganSquare JSON in single
 * text columns, and both are parsed back when a row is read. Updates built from JSON take their
 * stream type from the mapper's streamType field. Updates read from the database take it from the
 * stored STREAM_TYPE id instead. When writing, absent optional values and non-positive ids are
 * left out of the ContentValues rather than written.
 */
package velrato.android.common.domain.model.socialupdate

import android.content.ContentValues
import android.database.Cursor
import com.bluelinelabs.logansquare.LoganSquare
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject

/**
 * One instance handles all three mapping directions. Its only state is streamType, so the JSON
 * methods give results that depend on that field's value at the moment they are called.
 */
class SocialUpdateMapper @Inject constructor() : Mapper(),
    Mapper.CursorMapper<SocialUpdate>,
    Mapper.JsonModelMapper<SocialUpdateJsonModel, SocialUpdate>,
    Mapper.ContentValuesMapper<SocialUpdate> {

    /**
     * Every update produced by fromJsonModel is stamped with this value, and it stays UNKNOWN
     * unless it is changed. fromCursor never reads it, because stored rows carry their own stream
     * type.
     */
    private var streamType: SocialUpdate.StreamType = SocialUpdate.StreamType.UNKNOWN

    /**
     * Maps a list of SocialUpdateJsonModels to a list of social updates
     *
     * @param jsonModels list of SocialUpdateJsonModels
     * @return the resulting list
     */
    override fun fromJsonModels(jsonModels: List<SocialUpdateJsonModel>): List<SocialUpdate> {
        // The list is sized up front and filled in input order, so the result has the same length
        // and order as jsonModels. An empty input gives an empty list.
        val socialUpdates = ArrayList<SocialUpdate>(jsonModels.size)

        for (socialUpdateJsonModel in jsonModels) {
            socialUpdates.add(fromJsonModel(socialUpdateJsonModel))
        }
        return socialUpdates
    }

    /**
     * Maps a single social update json model to a social update object
     *
     * @param jsonModel the jsonModel
     * @return the resulting social update object
     */
    override fun fromJsonModel(jsonModel: SocialUpdateJsonModel): SocialUpdate {

        // The API sends a single image with its size, so the list always holds exactly one
        // element, even when image is null.
        val images = arrayListOf(
            ImageJsonModel(jsonModel.image,
                       jsonModel.imageWidth,
                       jsonModel.imageHeight)
        )

        // No localId is passed, so the SocialUpdate default applies; the update has no database
        // row yet. userLiked is true only for the value 1, so 0 or 2 both give false. A null
        // messageId counts as 0, so the update is not derived from a message.
        return SocialUpdate(
            remoteId = jsonModel.updateId,
            streamType = streamType,
            // An update made from a message (a post) carries the message's id.
            isDerivedFromMessage = (jsonModel.messageId ?: 0) > 0,
            userAvatar = jsonModel.userAvatar,
            userId = jsonModel.userId,
            userDisplayname = jsonModel.userDisplayname,
            nrComments = jsonModel.nrComments,
            nrLikes = jsonModel.nrLikes,
            userLiked = jsonModel.userLiked == 1,
            timestamp = jsonModel.timestamp,
            message = jsonModel.message,
            messageId = jsonModel.messageId,
            order = jsonModel.order,
            isCommentingAllowed = jsonModel.commentsAllowed,
            image = jsonModel.image,
            images = images,
            detailTitle = jsonModel.detailTitle,
            detailSubtitle = jsonModel.detailSubtitle,
            detailText = jsonModel.detailText,
            detailImage = jsonModel.detailImage,
            appLink = jsonModel.appLink,
            highlightedMsgText = jsonModel.highlightedMsgText,
            highlightedMsgAppLink = jsonModel.highlightedMsgAppLink,
            activityPreviews = jsonModel.activityPreviews,
            commentText = jsonModel.comment,
            commentUserId = jsonModel.commentUserId,
            commentUserAvatar = jsonModel.commentUserAvatar,
            commentUserDisplayname = jsonModel.commentUserDisplayname,
            commentTimestamp = jsonModel.commentTimestamp,
            imageWidth = jsonModel.imageWidth,
            imageHeight = jsonModel.imageHeight,
            isPostedByEmployee = jsonModel.postedByEmployee)
    }

    override fun fromCursor(cursor: Cursor): SocialUpdate {
        // The integer is the same StreamType id that toContentValues writes, turned back into the
        // enum by fromInt.
        val streamType = SocialUpdate.StreamType.fromInt(CursorHelper.getInt(cursor, SocialUpdateTable.STREAM_TYPE))

        // Unreadable ACTIVITY_PREVIEWS JSON is logged and replaced by an empty list, so one bad
        // row does not stop the cursor from being mapped; a row without previews has none.
        val activityPreviews = try {
            CursorHelper.getString(cursor, SocialUpdateTable.ACTIVITY_PREVIEWS)?.let {
                LoganSquare.parseList(it, ActivityPreview::class.java) } ?: ArrayList()
        } catch (e: IOException) {
            Logger.logException(e)
            ArrayList()
        }

        val imagesJsonString: String? = CursorHelper.getString(cursor, SocialUpdateTable.IMAGES)

        // A null, empty or whitespace-only IMAGES column gives an empty list. A stored JSON null,
        // for which fromJson returns null, also falls through the elvis to an empty list.
        val imagesJsonModels: List<ImageJsonModel> = imagesJsonString.takeIf {
            !it.isNullOrBlank()
        }?.let {
            // The type token must describe List<ImageJsonModel>, the same shape toContentValues
            // serializes, or the stored array will not read back.
            val type = Types.newParameterizedType(List::class.java, ImageJsonModel::class.java)
            val adapter: JsonAdapter<List<ImageJsonModel>> = Moshi.Builder().build().adapter(type)
            adapter.fromJson(it)
        } ?: emptyList()

        // The USER_AVATAR, USER_DISPLAYNAME and MESSAGE columns must be non-null in every row,
        // because the !! operator throws NullPointerException on a null value. The other string
        // columns may be null.
        return SocialUpdate(localId = CursorHelper.getInt(cursor, SocialUpdateTable.LOCAL_ID),
                            remoteId = CursorHelper.getInt(cursor, SocialUpdateTable.REMOTE_ID),
                            streamType = streamType,
                            isDerivedFromMessage = CursorHelper.getBoolean(cursor, SocialUpdateTable.IS_DERIVED_FROM_MESSAGE),
                            userAvatar = CursorHelper.getString(cursor, SocialUpdateTable.USER_AVATAR)!!,
                            userId = CursorHelper.getInt(cursor, SocialUpdateTable.USER_ID),
                            userDisplayname = CursorHelper.getString(cursor, SocialUpdateTable.USER_DISPLAYNAME)!!,
                            nrComments = CursorHelper.getInt(cursor, SocialUpdateTable.NR_COMMENTS),
                            nrLikes = CursorHelper.getInt(cursor, SocialUpdateTable.NR_LIKES),
                            userLiked = CursorHelper.getBoolean(cursor, SocialUpdateTable.USER_LIKED),
                            timestamp = CursorHelper.getInt(cursor, SocialUpdateTable.TIMESTAMP),
                            message = CursorHelper.getString(cursor, SocialUpdateTable.MESSAGE)!!,
                            messageId = CursorHelper.getInt(cursor, SocialUpdateTable.MESSAGE_ID),
                            order = CursorHelper.getInt(cursor, SocialUpdateTable.ORDER),
                            isCommentingAllowed = CursorHelper.getBoolean(cursor, SocialUpdateTable.COMMENTS_ALLOWED),
                            image = CursorHelper.getString(cursor, SocialUpdateTable.IMAGE),
                            images = imagesJsonModels,
                            detailTitle = CursorHelper.getString(cursor, SocialUpdateTable.DETAIL_TITLE),
                            detailSubtitle = CursorHelper.getString(cursor, SocialUpdateTable.DETAIL_SUBTITLE),
                            detailText = CursorHelper.getString(cursor, SocialUpdateTable.DETAIL_TEXT),
                            detailImage = CursorHelper.getString(cursor, SocialUpdateTable.DETAIL_IMAGE),
                            appLink = CursorHelper.getString(cursor, SocialUpdateTable.APP_LINK),
                            highlightedMsgText = CursorHelper.getString(cursor, SocialUpdateTable.HIGHLIGHTED_MSG_TEXT),
                            highlightedMsgAppLink = CursorHelper.getString(cursor, SocialUpdateTable.HIGHLIGHTED_MSG_APP_LINK),
                            activityPreviews = activityPreviews,
                            commentText = CursorHelper.getString(cursor, SocialUpdateTable.COMMENT_TEXT),
                            commentUserId = CursorHelper.getInt(cursor, SocialUpdateTable.COMMENT_USER_ID),
                            commentUserAvatar = CursorHelper.getString(cursor, SocialUpdateTable.COMMENT_USER_AVATAR),
                            commentUserDisplayname = CursorHelper.getString(cursor, SocialUpdateTable.COMMENT_USER_DISPLAYNAME),
                            commentTimestamp = CursorHelper.getInt(cursor, SocialUpdateTable.COMMENT_TIMESTAMP),
                            imageWidth = CursorHelper.getInt(cursor, SocialUpdateTable.IMAGE_WIDTH),
                            imageHeight = CursorHelper.getInt(cursor, SocialUpdateTable.IMAGE_HEIGHT),
                            isPostedByEmployee = CursorHelper.getBoolean(cursor, SocialUpdateTable.IS_POSTED_BY_EMPLOYEE))
    }

    /**
     * Builds the column values for one row. Optional fields that are null or not positive are left
     * out, so on an update their existing column values are kept, and on an insert the columns
     * take their table defaults.
     */
    override fun toContentValues(socialUpdate: SocialUpdate): ContentValues {
        val values = ContentValues()

        // A localId of 0 or less is written as an explicit null under LOCAL_ID instead of being
        // omitted, so the key is always present.
        if (socialUpdate.localId > 0) {
            values.put(SocialUpdateTable.LOCAL_ID, socialUpdate.localId)
        } else {
            values.put(SocialUpdateTable.LOCAL_ID, null as Int?)
        }
        values.put(SocialUpdateTable.REMOTE_ID, socialUpdate.remoteId)
        values.put(SocialUpdateTable.STREAM_TYPE, socialUpdate.streamType.id)
        values.put(SocialUpdateTable.USER_AVATAR, socialUpdate.userAvatar)
        values.put(SocialUpdateTable.USER_ID, socialUpdate.userId)
        values.put(SocialUpdateTable.USER_DISPLAYNAME, socialUpdate.userDisplayname)
        values.put(SocialUpdateTable.NR_COMMENTS, socialUpdate.nrComments)
        values.put(SocialUpdateTable.NR_LIKES, socialUpdate.nrLikes)
        values.put(SocialUpdateTable.USER_LIKED, socialUpdate.userLiked)
        values.put(SocialUpdateTable.TIMESTAMP, socialUpdate.timestamp)
        values.put(SocialUpdateTable.MESSAGE, socialUpdate.message)
        values.put(SocialUpdateTable.COMMENTS_ALLOWED, socialUpdate.isCommentingAllowed)
        values.put(SocialUpdateTable.ORDER, socialUpdate.order)
        // These two flags are written as 1 or 0 integers, which fromCursor reads back with
        // getBoolean.
        values.put(SocialUpdateTable.IS_DERIVED_FROM_MESSAGE, if (socialUpdate.isDerivedFromMessage) 1 else 0)
        values.put(SocialUpdateTable.IS_POSTED_BY_EMPLOYEE, if (socialUpdate.isPostedByEmployee) 1 else 0)
        values.put(SocialUpdateTable.IMAGE_WIDTH, socialUpdate.imageWidth)
        values.put(SocialUpdateTable.IMAGE_HEIGHT, socialUpdate.imageHeight)

        //nulls
        socialUpdate.image?.let { values.put(SocialUpdateTable.IMAGE, it) }

        // The images are serialized only when the list is non-empty, so an empty list writes no
        // IMAGES key. That key then reads back as an empty list in fromCursor.
        socialUpdate.images.takeIf { !it.isNullOrEmpty() }?.let {
            val type = Types.newParameterizedType(List::class.java, ImageJsonModel::class.java)
            val adapter: JsonAdapter<List<ImageJsonModel>> = Moshi.Builder().build().adapter(type)
            val imagesJson = adapter.toJson(socialUpdate.images)
            values.put(SocialUpdateTable.IMAGES, imagesJson)
        }
        // Each nullable text field is put only when it is non-null. Setting one to null therefore
        // does not clear an existing column on update, because its key is absent.
        socialUpdate.detailTitle?.let { values.put(SocialUpdateTable.DETAIL_TITLE, socialUpdate.detailTitle) }
        socialUpdate.detailSubtitle?.let { values.put(SocialUpdateTable.DETAIL_SUBTITLE, socialUpdate.detailSubtitle) }
        socialUpdate.detailText?.let { values.put(SocialUpdateTable.DETAIL_TEXT, socialUpdate.detailText) }
        socialUpdate.detailImage?.let { values.put(SocialUpdateTable.DETAIL_IMAGE, socialUpdate.detailImage) }
        socialUpdate.appLink?.let { values.put(SocialUpdateTable.APP_LINK, socialUpdate.appLink) }
        socialUpdate.highlightedMsgText?.let { values.put(SocialUpdateTable.HIGHLIGHTED_MSG_TEXT, socialUpdate.highlightedMsgText) }
        socialUpdate.highlightedMsgAppLink?.let { values.put(SocialUpdateTable.HIGHLIGHTED_MSG_APP_LINK, socialUpdate.highlightedMsgAppLink) }
        socialUpdate.commentText?.let { values.put(SocialUpdateTable.COMMENT_TEXT, socialUpdate.commentText) }
        // The id is written only when it is positive. For example, a messageId of 0 or null writes
        // no MESSAGE_ID key; the same rule applies to commentUserId and commentTimestamp below.
        socialUpdate.messageId?.takeIf { it > 0 }?.let { values.put(SocialUpdateTable.MESSAGE_ID, it) }
        socialUpdate.commentUserId.takeIf { it > 0 }?.let { values.put(SocialUpdateTable.COMMENT_USER_ID, it) }
        socialUpdate.commentUserAvatar?.let { values.put(SocialUpdateTable.COMMENT_USER_AVATAR, socialUpdate.commentUserAvatar) }
        socialUpdate.commentUserDisplayname?.let { values.put(SocialUpdateTable.COMMENT_USER_DISPLAYNAME, socialUpdate.commentUserDisplayname) }
        socialUpdate.commentTimestamp.takeIf { it > 0 }?.let { values.put(SocialUpdateTable.COMMENT_TIMESTAMP, socialUpdate.commentTimestamp) }

        // The previews are written as LoganSquare JSON, the format fromCursor parses. If
        // serialization throws IOException, the error is logged and only ACTIVITY_PREVIEWS is
        // omitted, while the other values are still returned.
        if (socialUpdate.hasActivivityPreviews()) {
            try {
                values.put(SocialUpdateTable.ACTIVITY_PREVIEWS,
                           LoganSquare.serialize(socialUpdate.activityPreviews,
                                                 ActivityPreview::class.java))
            } catch (e: IOException) {
                Logger.logException(e)
            }
        }

        return values
    }

}
