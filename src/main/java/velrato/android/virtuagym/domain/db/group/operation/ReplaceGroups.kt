package velrato.android.virtuagym.domain.db.group.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import javax.inject.Inject

/** Writes the given groups over the stored rows of the same groups (or adds them); answers how many were written. */
class ReplaceGroups(private val groups: List<Group>) : AsyncDatabaseTransaction() {

    private val dataMapper = GroupDataMapper()

    /** Filled by DatabaseOperationComponent.injectGroups. */
    @Inject
    lateinit var groupMapper: GroupMapper

    override fun executeTransaction(): Int = groups.count { group ->
        database.replace(GroupTable.TABLE_NAME, null, dataMapper.toContentValues(group)) > 0
    }
}
