/*
 * Defines the socialupdate table that stores stream posts. onCreate builds it with the
 * DatabaseUtils table builder, onUpgrade changes nothing, and the companion constants give the
 * column names. A post may be kept once per stream, so each row has its own autoincrement local
 * id. The server's update id is only indexed, with no unique constraint, so it can repeat across
 * stream types.
 */
package velrato.android.common.domain.db.socialupdate

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * The posts of the streams, one row per post and stream; images and activity previews are kept
 * as JSON text, times in seconds.
 */
class SocialUpdateTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            // _id is the key column name that Android's cursor adapters expect. AUTOINCREMENT
            // keeps SQLite from handing out the id of a deleted row again.
            addColumnWithConstraints(LOCAL_ID, TYPE.INTEGER, CONSTRAINT.PRIMARY_KEY, CONSTRAINT.AUTOINCREMENT)
            addColumn(REMOTE_ID, TYPE.INTEGER)
            // The update id, the stream type and the user id each get an indexed() call right
            // after they are added. The stream type defaults to 0 when a row omits it.
            indexed()
            addColumnWithConstraints(STREAM_TYPE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            indexed()
            // This flag, like user liked, comments allowed and posted by employee, is an INTEGER
            // with default 0. A row that leaves them out holds 0 in each, including comments
            // allowed.
            addColumnWithConstraints(IS_DERIVED_FROM_MESSAGE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(USER_AVATAR)
            addColumn(USER_ID, TYPE.INTEGER)
            indexed()
            addColumn(USER_DISPLAYNAME)
            addColumnWithConstraints(NR_COMMENTS, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(NR_LIKES, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(USER_LIKED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(TIMESTAMP, TYPE.INTEGER)
            addColumn(MESSAGE)
            addColumn(MESSAGE_ID, TYPE.INTEGER)
            // The column is called sort_order because ORDER is an SQL keyword; the constant keeps
            // the short name.
            addColumnWithConstraints(ORDER, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COMMENTS_ALLOWED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(IMAGE)
            addColumn(IMAGES)
            addColumn(DETAIL_TITLE)
            addColumn(DETAIL_SUBTITLE)
            addColumn(DETAIL_TEXT)
            addColumn(DETAIL_IMAGE)
            addColumn(APP_LINK)
            // The highlighted message keeps its own text and app link, apart from the post's
            // MESSAGE and APP_LINK columns.
            addColumn(HIGHLIGHTED_MSG_TEXT)
            addColumn(HIGHLIGHTED_MSG_APP_LINK)
            addColumn(ACTIVITY_PREVIEWS)
            // The text, author id, avatar, display name and time of one comment are stored on the
            // post's own row. A row can therefore carry at most one comment.
            addColumn(COMMENT_TEXT)
            addColumn(COMMENT_USER_ID, TYPE.INTEGER)
            addColumn(COMMENT_USER_AVATAR)
            addColumn(COMMENT_USER_DISPLAYNAME)
            addColumn(COMMENT_TIMESTAMP, TYPE.INTEGER)
            // The image width and height default to 0 when the row does not give them.
            addColumnWithConstraints(IMAGE_WIDTH, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(IMAGE_HEIGHT, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(IS_POSTED_BY_EMPLOYEE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val tableName = "socialupdate"
        const val LOCAL_ID = "_id"
        const val REMOTE_ID = "update_id"
        const val STREAM_TYPE = "stream_type"
        const val IS_DERIVED_FROM_MESSAGE = "is_derived_from_message"
        const val USER_AVATAR = "user_avatar"
        const val USER_ID = "user_id"
        const val USER_DISPLAYNAME = "user_displayname"
        const val NR_COMMENTS = "nr_comments"
        const val NR_LIKES = "nr_likes"
        const val USER_LIKED = "user_liked"
        const val TIMESTAMP = "timestamp"
        const val MESSAGE = "message"
        const val MESSAGE_ID = "message_id"
        const val ORDER = "sort_order"
        const val COMMENTS_ALLOWED = "comments_allowed"
        const val IMAGE = "image"
        const val IMAGES = "images"
        const val DETAIL_TITLE = "detail_title"
        const val DETAIL_SUBTITLE = "detail_subtitle"
        const val DETAIL_TEXT = "detail_text"
        const val DETAIL_IMAGE = "detail_image"
        const val APP_LINK = "app_link"
        const val HIGHLIGHTED_MSG_TEXT = "highlighted_msg_text"
        const val HIGHLIGHTED_MSG_APP_LINK = "highlighted_msg_app_link"
        const val ACTIVITY_PREVIEWS = "activity_previews"
        const val COMMENT_TEXT = "comment_text"
        const val COMMENT_USER_ID = "comment_user_id"
        const val COMMENT_USER_AVATAR = "comment_user_avatar"
        const val COMMENT_USER_DISPLAYNAME = "comment_user_displayname"
        const val COMMENT_TIMESTAMP = "comment_timestamp"
        const val IMAGE_WIDTH = "image_width"
        const val IMAGE_HEIGHT = "image_height"
        const val IS_POSTED_BY_EMPLOYEE = "is_posted_by_employee"
    }
}
