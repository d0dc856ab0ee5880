package velrato.android.ui.activity.presentation.screen.activity.history.view

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import javax.inject.Inject

/**
 * Carries the taps on the history's list rows and graph bars to the history screen. The streams
 * live in the companion object, so the bus of a row and the screen's share them.
 */
class ActivityHistoryBus @Inject constructor() : RxBus() {

    companion object {
        /** The list row tapped. */
        val onListItemClicked: PublishSubject<ActivityHistoryListItemViewHolder.ListItemClicked> = PublishSubject.create()

        /** The position of the graph bar tapped. */
        val onGraphItemClicked: PublishSubject<Int> = PublishSubject.create()
    }
}
