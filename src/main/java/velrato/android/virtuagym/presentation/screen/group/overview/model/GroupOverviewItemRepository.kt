package velrato.android.virtuagym.presentation.screen.group.overview.model

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

/** The stored groups as overview rows. */
class GroupOverviewItemRepository @Inject constructor() {

    @Inject
    lateinit var groupOverviewItemMapper: GroupOverviewItemMapper

    @Inject
    lateinit var groupMapper: GroupMapper

    /**
     * The groups the user is a member of, by name. The stored groups are the logged-in user's
     * (the joined-groups sync keeps them), so [userId] is that user.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun findJoinedGroups(userId: Int): List<GroupOverviewItem> {
        val query = SqlQueryBuilder()
            .from(GroupTable.TABLE_NAME)
            .where(GroupTable.COLUMN_IS_MEMBER)
            .isEqualTo(true)
            .orderBy("${GroupTable.COLUMN_NAME} COLLATE NOCASE ASC")
            .build()
        val groups = SelectDatabaseOperation(query).execute().mapCursorWith(groupMapper)
        return groupOverviewItemMapper.fromGroups(groups)
    }
}
