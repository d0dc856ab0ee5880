/*
 * Turns a Group into the ContentValues of its GroupTable row, as used by the replace transactions.
 */
package velrato.android.virtuagym.domain.db.group

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.model.group.Group
import javax.inject.Inject

/** The stored row of a group the user sees. */
class GroupDataMapper @Inject constructor() : Mapper.ContentValuesMapper<Group> {

    override fun toContentValues(entity: Group): ContentValues = ContentValues().apply {
        put(GroupTable.COLUMN_GROUP_ID, entity.id)
        put(GroupTable.COLUMN_NAME, entity.name)
        put(GroupTable.COLUMN_DESCRIPTION, entity.description)
        put(GroupTable.COLUMN_IMAGE, entity.avatarUrl)
        put(GroupTable.COLUMN_NR_MEMBERS, entity.memberCount)
        // Booleans are stored as 1 or 0; ReplaceJoinedGroups sets this column to 0 on all rows
        // before writing the joined ones.
        put(GroupTable.COLUMN_IS_MEMBER, if (entity.isMember) 1 else 0)
        put(GroupTable.COLUMN_PENDING_INVITATION, if (entity.isPending) 1 else 0)
        // The modified time is the moment of mapping in whole seconds, not a value from the group:
        // 1,700,000,000,999 ms is stored as 1,700,000,000.
        put(GroupTable.COLUMN_MODIFIED, System.currentTimeMillis() / 1000)
    }
}
