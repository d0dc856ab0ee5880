/*
 * Loads the diary for a window around a day, hands the rows to its view, then scrolls to a chosen
 * row. start loads around currentDay, so callers set currentDay before calling it. gotoStateOnPage
 * can be called again to move to another day, and row taps are passed on to
 * DiaryItemClickInteractor.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryHeaderItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor
import javax.inject.Inject

/**
 * The diary: the days from a month before [currentDay] to a month after it, oldest first, with
 * the list moved to [currentDay].
 */
class DiaryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var diaryItemInteractor: DiaryItemInteractor

    @Inject
    lateinit var itemClickInteractor: DiaryItemClickInteractor

    var view: View? = null

    var currentDay: Timestamp = Timestamp.now()

    var currentMonth: Timestamp = Timestamp.now()

    interface View {
        fun showItems(items: List<ListItem>)

        fun scrollToItem(item: ListItem)
    }

    fun start(view: View) {
        this.view = view
        gotoStateOnPage(currentDay, null)
    }

    /** Loads the months around [day] and moves the list to [item], or to the header of the day. */
    fun gotoStateOnPage(day: Timestamp, item: ListItem?) {
        currentDay = day
        currentMonth = day
        // The window reaches 31 days either side: for day D at 10:00, start is D−31 at midnight
        // and end is the last moment of D+31, 63 days in all.
        val start = day.startOfDay().plusDays(-MONTH_DAYS)
        val end = day.startOfDay().plusDays(MONTH_DAYS).endOfDay()
        scope.launch {
            try {
                // Always asks for online mode; day is passed as the opened day, so its header is
                // in the list even when nothing is logged on it.
                val items = diaryItemInteractor.getDiaryItems(start, end, false, day)
                view?.showItems(items)
                // Without an explicit item, the list jumps to the header of day; when no view is
                // set, nothing is shown or scrolled.
                val target = item ?: items.firstOrNull { it is DiaryHeaderItem && it.day.isSameDay(day) }
                target?.let { view?.scrollToItem(it) }
            } catch (e: Exception) {
                // Any failure while loading or showing is only logged; nothing is retried.
                Logger.logException(e)
            }
        }
    }

    fun onItemClicked(item: ListItem) = itemClickInteractor.onItemClicked(item)

    private companion object {
        const val MONTH_DAYS = 31
    }
}
