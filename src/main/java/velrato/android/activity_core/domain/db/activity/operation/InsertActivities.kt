package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/** Stores new activities, each taking the local id of its row; answers how many were stored. */
class InsertActivities(activities: List<Activity>) : AsyncDatabaseListTransaction<Activity>(activities) {

    private val activityMapper = ActivityMapper()

    override fun executeForItem(item: Activity): Int {
        val localId = database.insert(ActivityTable.tableName, null, activityMapper.toContentValues(item))
        if (localId <= 0) return 0
        item.localId = localId
        return 1
    }
}
