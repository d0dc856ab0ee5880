/*
 * Collects the distinct equipment slugs used by the definition rows a query returns, and turns
 * each into a filter option with a readable name. The operation's execute is called directly, so
 * the query runs on the calling thread.
 */
package velrato.android.activity_core.domain.model.activitydefinition

import android.content.Context
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import java.util.Locale
import javax.inject.Inject

/** The equipment options of an activity filter: every equipment the definitions of the query use, none picked. */
class ActivityFilterEquipmentItemRepository @Inject constructor() {

    @Inject
    lateinit var context: Context

    fun getEquipmentItems(queryBuilder: ActivityQueryBuilder): List<FilterEquipmentItem> {
        val operation = object : AsyncDatabaseOperation<Set<String>>() {
            override fun execute(): Set<String> = database.rawQuery(queryBuilder.build(), null).use { cursor ->
                val column = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT_IDS)
                // A sorted set drops a slug that several definitions share and keeps the options
                // in slug order.
                val slugs = sortedSetOf<String>()
                while (cursor.moveToNext()) {
                    // A null column, blank items and spaces around commas are skipped: " a, ,b"
                    // gives "a" and "b".
                    cursor.getString(column)?.split(",")?.map { it.trim() }?.filterTo(slugs) { it.isNotEmpty() }
                }
                slugs
            }
        }
        return operation.execute().map { slug ->
            // "medicine_ball" is shown as "Medicine ball".
            FilterEquipmentItem(slug, slug.replace('_', ' ').replaceFirstChar { it.titlecase(Locale.getDefault()) }, false)
        }
    }
}
