package velrato.android.virtuagym.domain.db.group.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.model.group.Group
import velrato.android.virtuagym.domain.db.group.GroupDataMapper

/**
 * Makes the stored groups match the user's joined groups: the joined ones are written, and a
 * stored group the user is no longer in stays known but is no longer marked as joined.
 */
class ReplaceJoinedGroups(private val joinedGroups: List<Group>, private val dataMapper: GroupDataMapper) : AsyncDatabaseTransaction() {

    override fun executeTransaction(): Int {
        database.update(GroupTable.TABLE_NAME, ContentValues().apply { put(GroupTable.COLUMN_IS_MEMBER, 0) }, null, null)
        return joinedGroups.count { group ->
            database.replace(GroupTable.TABLE_NAME, null, dataMapper.toContentValues(group)) > 0
        }
    }
}
