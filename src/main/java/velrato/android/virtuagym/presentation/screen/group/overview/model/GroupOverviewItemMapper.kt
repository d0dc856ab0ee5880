package velrato.android.virtuagym.presentation.screen.group.overview.model

import velrato.android.common.domain.model.group.Group
import javax.inject.Inject

/** Turns groups into overview rows; the last row of a section is marked so it draws its divider. */
class GroupOverviewItemMapper @Inject constructor() {

    fun fromGroups(groups: List<Group>): List<GroupOverviewItem> =
        groups.mapIndexed { index, group ->
            GroupOverviewItem(group.id, group.name, group.avatarUrl, group.memberCount, isLastGroupItem = index == groups.lastIndex)
        }
}
