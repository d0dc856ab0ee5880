package velrato.android.common.domain.model.group

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import velrato.android.common.domain.db.group.GroupTable
import javax.inject.Inject

/** Makes groups from the API's group models (an empty avatar reads as none) and from the rows of the stored groups. */
class GroupMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<GroupJsonModel, Group>, Mapper.CursorMapper<Group> {

    override fun fromJsonModel(jsonModel: GroupJsonModel): Group = Group(
        id = jsonModel.group_id,
        name = jsonModel.name,
        description = jsonModel.descr,
        avatarUrl = jsonModel.avatar?.takeIf { it.isNotEmpty() },
        backgroundImage = jsonModel.header_image,
        memberCount = jsonModel.nr_members,
        joined = jsonModel.joined,
        isPublic = jsonModel.joinable,
        isHidden = jsonModel.hide_memberlist,
        isAdmin = jsonModel.allowed_to_post,
        isPending = jsonModel.pending_invitation,
        pinnedMessageIds = jsonModel.pinned_message_ids,
    )

    /** A stored group keeps no join, post or pin settings: it reads as private, visible, without posting. */
    override fun fromCursor(cursor: Cursor): Group = Group(
        CursorHelper.getInt(cursor, GroupTable.COLUMN_GROUP_ID),
        CursorHelper.getString(cursor, GroupTable.COLUMN_NAME) ?: "",
        CursorHelper.getString(cursor, GroupTable.COLUMN_DESCRIPTION),
        CursorHelper.getString(cursor, GroupTable.COLUMN_IMAGE),
        CursorHelper.getString(cursor, GroupTable.COLUMN_IMAGE),
        CursorHelper.getInt(cursor, GroupTable.COLUMN_NR_MEMBERS),
        CursorHelper.getBoolean(cursor, GroupTable.COLUMN_IS_MEMBER),
        false,
        false,
        false,
        CursorHelper.getBoolean(cursor, GroupTable.COLUMN_PENDING_INVITATION),
        emptyList()
    )
}
