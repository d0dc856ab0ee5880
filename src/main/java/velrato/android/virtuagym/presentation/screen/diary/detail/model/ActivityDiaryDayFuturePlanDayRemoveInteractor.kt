package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByRemoteActivityIdAndPlanDayInFuture
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import rx.Single
import javax.inject.Inject

/**
 * Removes activities of a plan day from a day on: from that day and from every later day the
 * same plan day falls on.
 */
class ActivityDiaryDayFuturePlanDayRemoveInteractor @Inject constructor() {

    enum class RemovalState {
        REMOVED,
        /** The activities belong to no plan, so there are no later days to remove them from. */
        NOT_PLANNED
    }

    /** Activities linked into a superset can't be removed from the later days of a plan. */
    class UnsupportedActionRemoveFutureSupersetsException : UnsupportedOperationException("Supersets can't be removed from future plan days")

    fun remove(items: List<ActivityDiaryDayItem>, day: Timestamp): Single<RemovalState> {
        if (items.isEmpty()) return Single.just(RemovalState.NOT_PLANNED)
        if (items.any { it.activity.linkedToNext }) {
            return Single.error(UnsupportedActionRemoveFutureSupersetsException())
        }
        val query = SqlQueryBuilder()
            .select(ActivityTable.planInstIdColumn, ActivityTable.planInstLocalIdColumn, ActivityTable.dayIdColumn)
            .from(ActivityTable.tableName)
            .where(ActivityTable.idColumn).equalTo(items[0].activity.localId)
            .build()
        return SelectDatabaseOperation(query).executeAsync().flatMap { cursor ->
            val plan = cursor.use {
                if (!it.moveToFirst()) null else Triple(
                    CursorHelper.getNullableLong(it, ActivityTable.planInstIdColumn) ?: 0L,
                    CursorHelper.getNullableLong(it, ActivityTable.planInstLocalIdColumn) ?: 0L,
                    CursorHelper.getNullableLong(it, ActivityTable.dayIdColumn)?.toInt()
                )
            }
            if (plan == null || plan.third == null || (plan.first == 0L && plan.second == 0L)) {
                Single.just(RemovalState.NOT_PLANNED)
            } else {
                val definitionIds = items.map { it.activity.activityDefinitionId }
                DeleteActivitiesByRemoteActivityIdAndPlanDayInFuture(definitionIds, plan.third!!, plan.second, plan.first, day)
                    .executeAsync().map { RemovalState.REMOVED }
            }
        }
    }
}
