/*
 * Builds an activity-definition query, runs it as raw SQL and turns the first rows of the
 * resulting cursor into list items through the interactor's mapper. Rows that fail to map are
 * logged and skipped, so the result can hold fewer than the cap even when the query returns more
 * rows.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityQueryBuilder
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem

import kotlin.math.min

/**
 * Cap on the cursor positions read: with 35 rows, only positions 0 to 19 are mapped.
 */
private const val MAX_NUM_ACTIVITIES = 20

/**
 * Loads at most [MAX_NUM_ACTIVITIES] activity definitions and maps them to list items.
 */
internal suspend fun ActivitiesExploreItemInteractor.getActivities(adlExploreCard: Boolean): List<ActivityListItem> {
    val queryBuilder = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION).apply {
        equipment = setOf("all_equipment") // show all equipment
        excludeSelected = true
        // The caller's flag decides whether calendar activities are filtered out.
        excludeCalendarActivities = adlExploreCard
    }

    val sql = queryBuilder.build()
    val cursor = RawDatabaseOperation(sql)
        .execute()

    val activities = mutableListOf<ActivityListItem>()
    val numActivities = cursor.count
    // An empty cursor gives an empty list, and the cursor is still closed below.
    if (numActivities > 0) {
        (0 until numActivities).take(min(numActivities, MAX_NUM_ACTIVITIES)).forEach { i ->
            try {
                cursor.moveToPosition(i)
                activities.add(mapper.fromCursor(cursor))
            } catch (e: Exception) {
                Logger.log(e)
            }
        }
    }
    cursor.close()
    return activities
}
