/*
 * Looks up a single group by its remote id in the fitgroup table and maps the matching cursor row
 * to a Group.
 */
package velrato.android.virtuagym.domain.db.group

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

class GroupRepository @Inject constructor() : Repository<Group>() {
    @Inject
    lateinit var groupMapper: GroupMapper

    /**
     * Returns null when no row has this group_id. Because of limit(1), at most one row is read
     * even if several rows share the id.
     */
    suspend fun findByRemoteId(remoteId: Int): Group? {
        val query = SqlQueryBuilder()
                .from("fitgroup")
                .where("group_id")
                .isEqualTo(remoteId)
                .limit(1)
                .build()
        val cursor = SelectDatabaseOperation(query).execute()
        return cursor.mapCursorWith(groupMapper).firstOrNull()
    }
}
