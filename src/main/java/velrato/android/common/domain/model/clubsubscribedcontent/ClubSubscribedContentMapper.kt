/*
 * Copies subscribed content to and from table rows. Both directions use the same three columns, so
 * a row written by toContentValues reads back as an equal entity.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import javax.inject.Inject

/** Reads and writes the rows of [ClubSubscribedContentTable]. */
class ClubSubscribedContentMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<SubscribedContent>,
        Mapper.ContentValuesMapper<SubscribedContent> {

    /**
     * A null content type column reads as an empty string, because the entity's type cannot be
     * null.
     */
    override fun fromCursor(cursor: Cursor): SubscribedContent = SubscribedContent(
            CursorHelper.getLong(cursor, ClubSubscribedContentTable.COLUMN_CLUB_ID),
            CursorHelper.getLong(cursor, ClubSubscribedContentTable.COLUMN_CONTENT_ID),
            CursorHelper.getString(cursor, ClubSubscribedContentTable.COLUMN_CONTENT_TYPE).orEmpty())

    override fun toContentValues(entity: SubscribedContent): ContentValues = ContentValues().apply {
        put(ClubSubscribedContentTable.COLUMN_CLUB_ID, entity.clubId)
        // contentClubId goes in the content id column, which is where fromCursor reads it back
        // from.
        put(ClubSubscribedContentTable.COLUMN_CONTENT_ID, entity.contentClubId)
        put(ClubSubscribedContentTable.COLUMN_CONTENT_TYPE, entity.contentType)
    }
}
