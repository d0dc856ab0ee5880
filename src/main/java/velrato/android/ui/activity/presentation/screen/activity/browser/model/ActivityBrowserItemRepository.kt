/*
 * Builds one SQL query from the browser's filters, passing every user value as a bind argument,
 * and runs it through AsyncDatabaseOperation.executeAsync. Each matching row becomes an
 * ActivityBrowserItem holding its definition, the definition's lazily built image URL and the raw
 * equipment string.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import rx.Single
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import javax.inject.Inject

/**
 * Reads a page of the stored activity definitions that pass the browser's filters, by name.
 * Muscle groups and equipment are stored comma-separated, so a value matches as a whole item.
 */
class ActivityBrowserItemRepository @Inject constructor() {

    @Inject
    lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    fun getItems(model: ActivityBrowserModel, cardioOnly: Boolean, page: Int, pageSize: Int): Single<List<ActivityBrowserItem>> {
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        // A blank query adds no filter. Any other query is trimmed and matched anywhere in the
        // name, so "  press " finds "Bench press".
        model.searchQuery?.takeIf { it.isNotBlank() }?.let {
            where.add("${ActivityDefinitionTable.NAME} LIKE ?")
            args.add("%${it.trim()}%")
        }
        model.muscleGroupId?.let {
            where.add("(',' || ${ActivityDefinitionTable.MUSCLE_GROUP_IDS} || ',') LIKE ?")
            args.add("%,$it,%")
        }
        // The value "all_equipment" means no equipment filter.
        if (model.equipmentId != "all_equipment") {
            where.add("(',' || ${ActivityDefinitionTable.EQUIPMENT_IDS} || ',') LIKE ?")
            args.add("%,${model.equipmentId},%")
        }
        if (model.difficulties.isNotEmpty()) {
            where.add("${ActivityDefinitionTable.DIFFICULTY} IN (${model.difficulties.joinToString(",") { "?" }})")
            model.difficulties.forEach { args.add(it.id.toString()) }
        }
        if (cardioOnly) {
            where.add("${ActivityDefinitionTable.TYPE} = ?")
            args.add(Type.CARDIO.ordinal.toString())
        }
        // The conditions are joined with AND; with none, the query has no WHERE clause.
        val condition = if (where.isEmpty()) "" else where.joinToString(" AND ", " WHERE ")
        val sql = "SELECT * FROM ${ActivityDefinitionTable.tableName}$condition " +
            "ORDER BY ${ActivityDefinitionTable.NAME} LIMIT $pageSize OFFSET ${page * pageSize}"
        return object : AsyncDatabaseOperation<List<ActivityBrowserItem>>() {
            /**
             * use closes the cursor even when mapping a row throws.
             */
            override fun execute(): List<ActivityBrowserItem> = database.rawQuery(sql, args.toTypedArray()).use { cursor ->
                val items = mutableListOf<ActivityBrowserItem>()
                val equipmentColumn = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT_IDS)
                while (cursor.moveToNext()) {
                    val definition = activityDefinitionMapper.fromCursor(cursor)
                    // A NULL equipment column stays null instead of becoming an empty string.
                    val equipment = if (cursor.isNull(equipmentColumn)) null else cursor.getString(equipmentColumn)
                    items.add(ActivityBrowserItem(definition, definition.lazyImageUrl.value, equipment))
                }
                items
            }
        }.executeAsync()
    }
}
