package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.util.SparseArray
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/**
 * Diary list adapter that routes each item to a delegate keyed by its DiaryViewType, and also
 * serves as the sticky header source for StickyHeaderItemDecoration.
 */
class DiaryAdapter(val listener: Listener) : MultiViewTypeAdapter(), StickyHeaderItemDecoration.StickyHeaderInterface {

    interface Listener {
        fun onItemSelected(item: ListItem)
        fun onItemClicked(item: ListItem)
    }

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        // Stable ids are off, so item identity in the list is tracked by position only.
        setHasStableIds(false)
        // Each view type maps to exactly one delegate, and a later put with the same key would
        // replace an earlier one.
        delegateAdapters.put(DiaryViewType.c, DiaryDayHeaderDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.d, DiaryDayEmptyDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.e, DiaryDayEventDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.f, DiaryDayWorkoutDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.g, DiaryDayVideoWorkoutDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.h, DiaryDayGpsPathDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.i, DiaryDayActivitiesDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.j, DiaryDayExternalActivitiesDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.k, DiaryDayStepsDelegateAdapter(listener))
        // The month divider and calendar end rows take no listener, so they never report clicks.
        delegateAdapters.put(DiaryViewType.b, DiaryMonthDividerDelegateAdapter())
        delegateAdapters.put(DiaryViewType.l, DiaryCalendarEndDelegateAdapter())
        delegateAdapters.put(DiaryViewType.m, DiaryHabitDelegateAdapter(listener))
    }

    override fun getViewTypeDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters
}
