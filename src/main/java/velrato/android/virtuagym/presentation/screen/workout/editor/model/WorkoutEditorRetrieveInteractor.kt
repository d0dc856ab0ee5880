/*
 * Loads the non-deleted activities of one plan definition whose timestamp is null, joined with
 * their activity definition details, and returns them grouped by day. The query rows are mapped to
 * WorkoutEditorActivityItem entities through the repository's mapper and bucketed into a
 * LinkedHashMap keyed by day. Each day's list is then replaced by the output of
 * LinkedActivitiesListItemGrouper, which is given a factory that wraps items into a
 * LinkedActivitiesWorkoutEditorListItem.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import javax.inject.Inject
import rx.Single

class WorkoutEditorRetrieveInteractor @Inject constructor() {
    @Inject lateinit var itemRepository: WorkoutEditorItemRepository
    @Inject lateinit var listItemGrouper: LinkedActivitiesListItemGrouper

    fun retrieveItems(planDefinitionLocalId: Long): Single<LinkedHashMap<Int, List<ListItem>>> {
        // Construct query
        val activityDefinitionColumn = WorkoutEditorItemRepository.activityColumn(ActivityTable.activityDefinitionLocalIdColumn) +
                " = " +
                WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.idColumn)
        // Both tables are listed in FROM and the id equality is put in WHERE, which gives an inner
        // join, so an activity without a matching definition row is dropped. Only rows of this
        // plan with a null timestamp and deleted equal to 0 are kept, sorted by day and then by
        // ord, so the grouping below receives items in display order.
        val query = SqlQueryBuilder()
                .select(
                        WorkoutEditorItemRepository.activityColumn("*"),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.nameColumn),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.idColumn),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.imageUrlColumn),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.thumbnailUrlColumn),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.colorColumn),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.typeColumn),
                        WorkoutEditorItemRepository.activityDefinitionColumn(ActivityDefinitionTable.descriptionColumn)
                )
                .from(
                        ActivityTable.tableName,
                        ActivityDefinitionTable.tableName
                )
                .where(activityDefinitionColumn)
                .and(WorkoutEditorItemRepository.activityColumn(ActivityTable.planDefinitionLocalIdColumn))
                .equalTo(planDefinitionLocalId)
                .and(WorkoutEditorItemRepository.activityColumn(ActivityTable.timestampColumn))
                .isNull()
                .and(WorkoutEditorItemRepository.activityColumn(ActivityTable.deletedColumn))
                .equalTo(0)
                .orderBy(
                        WorkoutEditorItemRepository.activityColumn(ActivityTable.dayIdColumn) + " ASC",
                        WorkoutEditorItemRepository.activityColumn(ActivityTable.ordColumn) + " ASC"
                )


        // The stages run in sequence: cursor to entities, entities to day buckets, then buckets to
        // grouped list items.
        return RxJavaExtensionsUtils.wrapSingle(
            SelectDatabaseOperation(query.build()).executeAsync()
                .map(MapCursorToEntitiesFunction(itemRepository.mapper))
                .map { items: List<WorkoutEditorActivityItem> ->
                    val groupedByDay = LinkedHashMap<Int, List<ListItem>>()
                    // Iterate over all the items
                    for (i in 0 until items.size) {
                        val item = items[i]
                        val day = item.day
                        // A fresh list is started for a new day. For a day already seen, it is
                        // replaced by the stored list, which was created here as a MutableList, so
                        // the cast holds.
                        var values: MutableList<ListItem> = mutableListOf()
                        // Check if the map already has this day
                        if (groupedByDay.containsKey(day)) {
                            // If it does get the correct list and add the item to it
                            values = groupedByDay[day]!! as MutableList<ListItem>
                        }
                        values.add(item)
                        // add the updated list back to the map
                        groupedByDay[day] = values
                    }
                    // Because rows arrive ordered by day, the insertion order of the LinkedHashMap
                    // keeps days ascending. For example, items on days 2, 2 and 3 give keys 2 and
                    // 3, holding two items and one item.
                    groupedByDay
                }
                .map { daysWithActivityListItems ->
                    daysWithActivityListItems.entries.forEach { dayEntry ->
                        val updatedValue = listItemGrouper.group(
                            dayEntry.value,
                            createLinkedActivitiesItem()
                        )
                        // Putting a new value for an existing key does not structurally modify an
                        // insertion-ordered LinkedHashMap, so replacing each day's list while
                        // iterating its entries does not break the iteration.
                        daysWithActivityListItems[dayEntry.key] = updatedValue
                    }
                    daysWithActivityListItems
                }
        )
    }

    /**
     * Called once per day entry, so each grouper call gets its own lambda, which builds the
     * wrapper item from whatever list the grouper passes in.
     */
    private fun createLinkedActivitiesItem(): (List<ListItem>) -> ListItem = {
        // For the workout editor this function should always be called with a list of
        // `WorkoutEditorActivityItem`s so only those are kept here
        LinkedActivitiesWorkoutEditorListItem(it.filterIsInstance<WorkoutEditorActivityItem>())
    }
}
