/*
 * Loads the planned activities of one plan day as Activity objects. A select returns the local ids
 * of undeleted rows with a null timestamp for the given plan definition and day. The user's total
 * activity calories for the day are fetched alongside it, and the two results are zipped. Each id
 * then becomes a lookup through the activity info repository, mapped with that calorie total, and
 * these lookups are zipped into one list that the suspend function awaits. Injection runs in init,
 * so the lateinit fields are set before any load.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.Single
import rx.functions.Func1
import rx.functions.Func2

class CreatePlannedActivitiesForDay(val planDefinitionLocalId: Long, val dayId: Int, val userId: Long, forDay: Timestamp, val userWeight: UserWeight, val isPlanned: Boolean) {

    @Inject lateinit var activityRepository: ActivityRepository
    val day: Timestamp = forDay

    @Inject lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var userDetails: UserDetails

    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .commonComponent(CommonInjector.commonComponent)
                .build()
                .inject(this)
    }

    /**
     * The id list keeps the cursor's order and zip keeps the order of its sources, so activities
     * come back in the order the query yields them. The query gives no ORDER BY.
     */
    suspend fun loadPlannedActivities(): List<Activity> {
        val plannedActivitiesObservable = SelectDatabaseOperation(SqlQueryBuilder()
                .select(ActivityTable.idColumn)
                .from(ActivityTable.tableName)
                .where(ActivityTable.timestampColumn)
                .isNull()
                .and(ActivityTable.planDefinitionLocalIdColumn)
                .equalTo(planDefinitionLocalId)
                .and(ActivityTable.dayIdColumn)
                .equalTo(dayId)
                .and(ActivityTable.deletedColumn)
                .equalTo(0)
                .build()).executeAsync().map(MapCursorToLocalIds())

        // zip emits only when both sources succeed, and an error from either ends the whole Single
        // with that error.
        val observable: Single<List<Activity>> = Single.zip(plannedActivitiesObservable,
                activityRepository.getTotalActivityCalories(userWeight.id, day),
                ZipCreatePlannedActivitiesForDay()
        ).flatMap(MergeActivitiesIntoList())

        return RxJavaExtensionsUtils.await(observable)
    }

    private inner class ZipCreatePlannedActivitiesForDay : Func2<List<Long>, Int, List<Single<Activity>>> {
        /**
         * Builds Singles rather than values, each mapped with this operation and the same calorie
         * total. For example, three ids and a total of 450 give three Singles that all receive
         * 450.
         */
        override fun call(activityLocalIds: List<Long>, totalActivityCalories: Int): List<Single<Activity>> {
            val plannedActivities: MutableList<Single<Activity>> = ArrayList()

            for (plannedActivityLocalId in activityLocalIds) {
                val activity = activityInfoRepository.findByLocalId(plannedActivityLocalId)
                        .map(MapActivityInfoToPlannedActivity(this@CreatePlannedActivitiesForDay, totalActivityCalories))

                plannedActivities.add(activity)
            }

            return plannedActivities

        }
    }

    private class MapCursorToLocalIds : Func1<Cursor, List<Long>> {
        /**
         * Closes the cursor itself after reading every row, so the cursor must not be used
         * afterwards.
         */
        override fun call(cursor: Cursor): List<Long> {
            val localIds: MutableList<Long> = ArrayList()

            while (cursor.moveToNext()) {
                localIds.add(CursorHelper.getLong(cursor, ActivityTable.idColumn))
            }

            cursor.close()

            return localIds
        }
    }

    // Merge into strongly typed list: []List<Activity>
    private class MergeActivitiesIntoList : Func1<List<Single<Activity>>, Single<List<Activity>>> {
        /**
         * An empty list is answered directly with an empty result instead of zipping zero sources.
         * Otherwise zip hands back an untyped array in source order, so each entry is cast back to
         * Activity.
         */
        override fun call(singles: List<Single<Activity>>): Single<List<Activity>> {
            var list: Single<List<Activity>>

            if (singles.isEmpty()) {
                list = Single.just(ArrayList<Activity>())
            } else {
                list = Single.zip(singles, { array ->
                    val activityArray: MutableList<Activity> = ArrayList()
                    for (obj in array) {
                        activityArray.add(obj as Activity)
                    }
                    activityArray
                })
            }

            return list
        }
    }
}
