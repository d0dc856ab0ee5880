package velrato.android.common.domain.model.group

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import javax.inject.Inject

/** Maps the server's groups; an empty avatar reads as none. */
class GroupMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<GroupJsonModel, Group> {

    override fun fromJsonModel(jsonModel: GroupJsonModel): Group =
        Group(
            id = jsonModel.group_id,
            name = jsonModel.name,
            avatarUrl = jsonModel.avatar?.takeIf { it.isNotEmpty() },
            memberCount = jsonModel.nr_members,
            joined = jsonModel.joined,
            isPending = jsonModel.pending_invitation,
        )
}
