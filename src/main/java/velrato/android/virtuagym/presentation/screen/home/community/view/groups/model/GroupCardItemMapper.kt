/*
 * Builds a GroupCardGroupItem from the cursor's current row, reading the group_id, name and avatar
 * columns.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import javax.inject.Inject

class GroupCardItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<GroupCardGroupItem> {
    override fun fromCursor(cursor: Cursor): GroupCardGroupItem {
        val groupId = CursorHelper.getInt(cursor, "group_id")
        // A null name makes the !! throw. A null avatar is allowed because the item turns it into
        // an empty string.
        return GroupCardGroupItem(
            groupId = groupId,
            name = CursorHelper.getString(cursor, "name")!!,
            avatar = CursorHelper.getString(cursor, "avatar"),
        )
    }
}
