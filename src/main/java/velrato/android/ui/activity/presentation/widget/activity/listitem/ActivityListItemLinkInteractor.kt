/*
 * Merges selected activity rows into one linked row, or splits selected linked rows back into
 * their members, rewriting the caller's mutable list in place and then saving the change. link
 * gathers the members, builds the new row through the caller's factory and sets linkedToNext on
 * each member but the last. Only after those writes finish does it ask
 * ActivityListItemOrderInteractor to renumber display order. unlink clears linkedToNext and does
 * not renumber. Each member's repository lookup and mapper update is chained as a Single, and the
 * Singles are joined with zipAll.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.extensions.withSchedulers
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import rx.Single
import javax.inject.Inject

/**
 * Interactor for linking/unlinking activity list items
 */
@StabilityInferred(parameters = 0)
class ActivityListItemLinkInteractor @Inject constructor() {
    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Used by link to renumber display order once the link flags are written.
     */
    @Inject
    lateinit var orderInteractor: ActivityListItemOrderInteractor

    /**
     * Mutates items before any database work runs, so the list already shows the merged row even
     * if the returned Single later fails. createLinkedItem receives the members in list order,
     * with the contents of any selected linked row spliced in where that row stood.
     */
    fun link(
        items: MutableList<ListItem>,
        createLinkedItem: (List<LinkableActivityListItem>) -> LinkedActivitiesListItem<out LinkableActivityListItem>
    ): Single<List<ListItem>> {
        val newItems: ArrayList<ListItem> = ArrayList()
        val itemsToLink: ArrayList<LinkableActivityListItem> = ArrayList()
        // Index, in the original list, of the first selected linkable or linked row; it stays -1
        // while none is found.
        var firstLinkedIndex = -1

        // Group activities to be linked
        for ((index, item) in items.withIndex()) {
            if (item is Selectable && (item as Selectable).isSelected()) {
                if (item is LinkableActivityListItem ||
                    item is LinkedActivitiesListItem<*>
                ) {
                    if (firstLinkedIndex == -1) {
                        firstLinkedIndex = index
                    }

                    if (item is LinkableActivityListItem) {
                        val activityItem = item as LinkableActivityListItem
                        if (activityItem.isChecked()) {
                            itemsToLink.add(activityItem)
                        } else {
                            // A selected but unchecked activity row stays a separate row.
                            newItems.add(item)
                        }
                    } else if (item is LinkedActivitiesListItem<*>) {
                        // A selected row that is already linked is dissolved: its members join the
                        // new group and the old row is dropped.
                        itemsToLink.addAll(item.linkedActivities)
                    }
                } else {
                    newItems.add(item)
                }
            } else {
                newItems.add(item)
            }
        }

        // Create the linked item
        val linkedItem = createLinkedItem(itemsToLink)
        // Every row before firstLinkedIndex was kept, so the index still points at the same spot
        // in newItems. Example: [A, B*, L*(X, Y), D] gives newItems [A, D] and itemsToLink [B, X,
        // Y], and the new row lands at index 1 as [A, new, D]. With [A, B*, C*], newItems is [A]
        // and index 1 equals its size, so the row is appended.
        if (firstLinkedIndex < newItems.size) {
            newItems.add(firstLinkedIndex, linkedItem)
        } else {
            // The linked activities were at the end of the list, so just add it to the end
            newItems.add(linkedItem)
        }

        // Update the items
        items.clear()
        items.addAll(newItems)

        // Process database updates
        val processFields: ArrayList<Single<LinkableActivityListItem>> = ArrayList()
        // Runs over all members but the last; in the example above, B and X get linkedToNext =
        // true and Y, the end of the group, is left alone.
        for (i in 0 until itemsToLink.size - 1) {
            val currentItem = itemsToLink[i]

            // Every member before the final one is marked, including an item that ended an
            // earlier group, since another member follows it now.
            if (i < itemsToLink.size - 1) {
                val getActivity: Single<Activity> = activityRepository
                    .findById(currentItem.getLinkId())
                val processField: Single<LinkableActivityListItem> = getActivity.flatMap { activity ->
                    (activity as Activity).linkedToNext = true
                    activity.markModified()
                    activityDataMapper
                        .update(activity)
                }.map { currentItem }
                processFields.add(processField.withSchedulers())
            }
        }

        // Renumbering starts only after every link update has completed, and the Single then emits
        // the rewritten list itself.
        return processFields
            .zipAll()
            .flatMap {
                orderInteractor.updateOrder(items)
            }
            .map { items }
    }

    /**
     * Each selected linked row is replaced in place by its members in their stored order, and
     * other rows keep their positions. The returned Single emits the members whose flag was
     * cleared.
     */
    fun unlink(items: MutableList<ListItem>): Single<List<LinkableActivityListItem>> {
        val newItems: ArrayList<ListItem> = ArrayList()
        val itemsToUnlink: ArrayList<LinkableActivityListItem> = ArrayList()

        // Group activities to be unlinked
        for (item in items) {
            if (item is Selectable && (item as Selectable).isSelected()
                && item is LinkedActivitiesListItem<*>
            ) {
                val linkedActivityItems: List<LinkableActivityListItem> =
                    (item as LinkedActivitiesListItem<*>).linkedActivities
                itemsToUnlink.addAll(linkedActivityItems)
                newItems.addAll(linkedActivityItems)
            } else {
                newItems.add(item)
            }
        }

        // Update the items
        items.clear()
        items.addAll(newItems)

        // Process database updates
        val processFields: ArrayList<Single<LinkableActivityListItem>> = ArrayList()
        for (selectedItem in itemsToUnlink) {
            // Mirrors link, which sets the flag on every member but the final one, so only those
            // members are written.
            if (!selectedItem.isLast()) {
                val getActivity: Single<Activity> = activityRepository
                    .findById(selectedItem.getLinkId())

                val processField: Single<LinkableActivityListItem> = getActivity.flatMap { activity ->
                    (activity as Activity).linkedToNext = false
                    activity.markModified()
                    activityDataMapper
                        .update(activity)
                }.map { selectedItem }
                processFields.add(processField.withSchedulers())
            }
        }

        return processFields
            .zipAll()
    }

}
