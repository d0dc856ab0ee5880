/*
 * Builds the list rows of one training day. It asks the repository for the day's activities in
 * stored order, then lets the grouper merge runs of linked activities into one
 * LinkedActivitiesDiaryDayListItem each. The result stays a single Rx Single, so the caller picks
 * the schedulers.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import rx.Single
import javax.inject.Inject

/**
 * The rows of the training details list for one day; the activities of a superset share one linked row.
 */
class ActivityDiaryDayInteractor @Inject constructor() {

    @Inject
    lateinit var repository: ActivityDiaryDayItemRepository

    /**
     * Created directly rather than injected, and reassignable.
     */
    var listItemGrouper = LinkedActivitiesListItemGrouper()

    /**
     * The factory receives each run of linked items; the cast holds because the repository emits
     * only ActivityDiaryDayItem, and ArrayList copies the run into the row.
     */
    fun getItems(day: Timestamp): Single<MutableList<ListItem>> =
        repository.getItems(day).map { items ->
            listItemGrouper.group(items) { linked -> LinkedActivitiesDiaryDayListItem(ArrayList(linked.map { it as ActivityDiaryDayItem })) }
        }
}
