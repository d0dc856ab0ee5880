/*
 * Maps each diary view type constant to the delegate that creates and binds rows of that type, and
 * returns that map from getDelegateAdapters to the multi-view-type base class; every delegate that
 * reports taps shares the one Listener given to this adapter.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.util.SparseArray
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem

class DiaryAdapter(val listener: Listener) : MultiViewTypeAdapter(), StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * These are the callbacks shared by the row delegates; in the delegates shown, taps on
     * empty-day and event rows both go to onItemClicked.
     */
    interface Listener {
        fun onItemSelected(item: ListItem)
        fun onItemClicked(item: ListItem)
        fun onAddWorkoutClicked(item: DiaryEmptyItem)
    }

    /**
     * The map is keyed by DiaryViewType constant; SparseArray.put replaces an existing entry, so
     * two constants with equal values would leave only the later delegate.
     */
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        // This runs during construction, before any observer can be attached, since RecyclerView
        // throws if the stable-id mode changes after registration.
        setHasStableIds(false)
        delegateAdapters.put(DiaryViewType.HEADER, DiaryDayHeaderDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.EMPTY, DiaryDayEmptyDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.EVENT, DiaryDayEventDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.WORKOUT, DiaryDayWorkoutDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.VIDEO_WORKOUT, DiaryDayVideoWorkoutDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.GPS_PATH, DiaryDayGpsPathDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.ACTIVITY, DiaryDayActivitiesDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.EXTERNAL_ACTIVITIES, DiaryDayExternalActivitiesDelegateAdapter(listener))
        delegateAdapters.put(DiaryViewType.STEPS, DiaryDayStepsDelegateAdapter(listener))
        // The month divider and calendar end delegates take no listener, so their rows cannot
        // report taps.
        delegateAdapters.put(DiaryViewType.MONTH_DIVIDER, DiaryMonthDividerDelegateAdapter())
        delegateAdapters.put(DiaryViewType.CALENDAR_END, DiaryCalendarEndDelegateAdapter())
        delegateAdapters.put(DiaryViewType.HABIT, DiaryHabitDelegateAdapter(listener))
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters
}
