/*
 * Assigns consecutive display orders to every activity shown in a list and saves them. Plain
 * activity rows and the members of linked rows are flattened into one sequence in list order. Each
 * activity is then loaded by its link id, given its position through applyOrder and written back
 * through the mapper, and the per-activity Singles are joined with zipAll.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import rx.Single
import javax.inject.Inject

/**
 * Interactor for updating display orders of activity list items
 */
@StabilityInferred(parameters = 0)
class ActivityListItemOrderInteractor @Inject constructor() {
    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * @return completion [Single]
     */
    fun updateOrder(items: List<ListItem>): Single<*> {
        // Rows of any other ListItem type are skipped and take no position.
        val activities: ArrayList<LinkableActivityListItem> = ArrayList()
        for (item in items) {
            if (item is LinkableActivityListItem) {
                activities.add(item)
            } else if (item is LinkedActivitiesListItem<*>) {
                activities.addAll(item.linkedActivities)
            }
        }

        val processFields: ArrayList<Single<*>> = ArrayList()
        var counter = 0
        for (activityListItem in activities) {
            counter++
            val getActivity = activityRepository.findById(activityListItem.getLinkId())

            // Copied because the flatMap lambda runs later, and capturing the var would give every
            // activity the final count. Numbers start at 1: [L(X, Y), B] gives X=1, Y=2, B=3.
            val finalCounter = counter
            val processField: Single<Activity> = getActivity.flatMap { activity ->
                (activity as Activity).applyOrder(finalCounter)
                activityDataMapper.update(activity)
            }
            processFields.add(processField)
        }

        return processFields.zipAll()
    }
}
