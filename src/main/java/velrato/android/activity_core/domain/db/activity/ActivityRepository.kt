package velrato.android.activity_core.domain.db.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import javax.inject.Inject
import rx.Single

/**
 * Reads activities from the activity instance table.
 */
class ActivityRepository @Inject constructor() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    /** The activity with this local id; fails with NoSuchElementException when there is none. */
    fun findById(localId: Long): Single<Activity> =
        SelectDatabaseOperation(SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.idColumn)
            .equalTo(localId)
            .build()).executeAsync().map { cursor ->
            cursor.use {
                if (!it.moveToFirst()) throw NoSuchElementException("No activity with local id $localId")
                activityMapper.fromCursor(it)
            }
        }
}
