/*
 * Reads the current user's activities of one day, joined to their definitions, and maps each row
 * through ActivityDiaryDayItemMapper. The query selects every activity column plus the
 * definition's name, type and equipment under the aliases the mapper reads. The cursor work is
 * wrapped in a Single and not bound to any scheduler here.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import rx.Single
import javax.inject.Inject

/**
 * Reads the user's activities of one day, in their order in the day, with their definitions.
 */
class ActivityDiaryDayItemRepository @Inject constructor() {

    @Inject
    lateinit var mapper: ActivityDiaryDayItemMapper

    @Inject
    lateinit var userDetails: UserDetails

    fun getItems(day: Timestamp): Single<List<ActivityDiaryDayItem>> {
        // Short names for the two tables, used to qualify every column because both tables are
        // joined.
        val a = ActivityTable.tableName
        val d = ActivityDefinitionTable.tableName
        // LEFT JOIN keeps activities whose definition row is missing. Both day bounds are
        // inclusive. Rows with a null or 0 deleted flag count as live, and rows come in the stored
        // ord order.
        val query = SqlQueryBuilder()
            .select("$a.*", "$d.${ActivityDefinitionTable.NAME} AS ${ActivityDiaryDayItemMapper.DEFINITION_NAME}",
                "$d.${ActivityDefinitionTable.TYPE} AS ${ActivityDiaryDayItemMapper.DEFINITION_TYPE}", "$d.${ActivityDefinitionTable.EQUIPMENT_IDS}")
            .from(a)
            .join("LEFT JOIN", d).on("$d.${ActivityDefinitionTable.ID} = $a.${ActivityTable.activityDefinitionLocalIdColumn}")
            .where("$a.${ActivityTable.userIdColumn}").equalTo(userDetails.getUserId())
            .and("$a.${ActivityTable.timestampColumn}").greaterThanOrEqual(day.startOfDay().toMillis())
            .and("$a.${ActivityTable.timestampColumn}").lessThanOrEqual(day.endOfDay().toMillis())
            .and("($a.${ActivityTable.deletedColumn} IS NULL OR $a.${ActivityTable.deletedColumn} = 0)")
            .orderBy("$a.${ActivityTable.ordColumn}")
            .build()
        // cursor.use closes the cursor even when mapping a row throws.
        return SelectDatabaseOperation(query).executeAsync().map { cursor ->
            cursor.use {
                val items = ArrayList<ActivityDiaryDayItem>()
                // isLast is read on the current row, so only the final row gets last = true; an
                // empty cursor gives an empty list.
                while (it.moveToNext()) items.add(mapper.fromCursor(it, it.isLast))
                items
            }
        }
    }
}
