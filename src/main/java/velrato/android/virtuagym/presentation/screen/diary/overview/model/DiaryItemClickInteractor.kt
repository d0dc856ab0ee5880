/*
 * Opens the training details screen for the day of a clicked diary row.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.content.Intent
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import javax.inject.Inject

/** Opens what a diary row stands for: the training details of its day. */
class DiaryItemClickInteractor @Inject constructor() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Rows that are not day rows, and month dividers, are ignored.
     */
    fun onItemClicked(item: ListItem) {
        if (item !is DiaryDayItem || item is DiaryMonthDividerItem) return
        // The detail screen reads these millis as its day; a habit row, whose timestamp is now,
        // therefore opens today.
        navigator.launchActivity(
            Intent(navigator.getActivity(), TrainingDetailsActivity::class.java)
                .putExtra(Navigator.EXTRA_SELECTED_DATE, item.timestamp.toMillis())
        )
    }
}
