/*
 * Converts recent search entries between database rows and RecentSearchItem objects. fromCursor
 * turns the row at the cursor's current position into an item, and toContentValues builds the
 * column map used to write one. Both methods use the same column names, so a rename must be made
 * in both. Writing needs the injected userDetails to be set first.
 */
package velrato.android.virtuagym.domain.model.recentsearch

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import javax.inject.Inject

class RecentSearchMapper @Inject constructor() : Mapper(),
    Mapper.ContentValuesMapper<RecentSearchItem>,
    Mapper.CursorMapper<RecentSearchItem> {

    /**
     * Field-injected rather than passed to the constructor, so it is only set once the injector
     * has run; fromCursor doesn't use it.
     */
    @Inject
    lateinit var userDetails: UserDetails

    override fun fromCursor(cursor: Cursor): RecentSearchItem {
        val recentSearchResultTypeString = CursorHelper.getString(cursor, "type")!!
        // An unknown technical value throws InvalidCursorException instead of falling back to a
        // default, so renaming a technicalValue makes older rows unreadable.
        val recentSearchListResultType = ExploreSearchListResultItem.ResultType.values().firstOrNull { it.technicalValue == recentSearchResultTypeString } ?: throw InvalidCursorException(Exception("No type found for : ${CursorHelper.getString(cursor, "type")}"))
        val id = CursorHelper.getLong(cursor, BaseColumns._ID)
        // The club id column is read but not kept in the item
        CursorHelper.getLong(cursor, "club_id")
        return RecentSearchItem(
            id = id,
            resultType = recentSearchListResultType,
            localActivityDefinitionId = CursorHelper.getNullableLong(cursor, "local_id"),
            remoteActivityDefinitionId = CursorHelper.getNullableLong(cursor, "remote_id"),
            imageId = CursorHelper.getString(cursor, "image_id")!!,
            title = CursorHelper.getString(cursor, "title")!!,
            isPro = CursorHelper.getBoolean(cursor, "is_pro"),
            timestamp = Timestamp.Factory.create(CursorHelper.getLong(cursor, "timestamp")))
    }

    override fun toContentValues(item: RecentSearchItem): ContentValues {
        return ContentValues().apply {
            // Fails when the user details have not been injected
            userDetails
            // Each row is tagged with the club that is current when it is written.
            put("club_id", userDetails.getClubId())
            put("type", item.resultType.technicalValue)
            // Null ids are stored as null and read back with getNullableLong, so a missing local
            // or remote id survives the round trip.
            put("local_id", item.localActivityDefinitionId)
            put("remote_id", item.remoteActivityDefinitionId)
            put("image_id", item.imageId)
            put("title", item.title)
            // Stored as 1 or 0 and read back through getBoolean.
            put("is_pro", if (item.isPro) 1 else 0)
            ActivityDefinitionUtils.putTimestamp(item.timestamp, this, "timestamp")
        }
    }
}
