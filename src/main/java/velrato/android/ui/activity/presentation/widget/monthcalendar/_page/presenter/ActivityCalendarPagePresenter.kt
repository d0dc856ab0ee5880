/*
 * Connects one calendar page to its data and to day taps. start keeps the view and subscribes to
 * the day-selected subject. It also loads the view's month from the repository and hands the days
 * to showDays when the query completes. stop drops both subscriptions. The tap handler reads the
 * view field, so start must run before any tap arrives.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItem
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItemRepository
import javax.inject.Inject

/** One month of the activity calendar: its days marked by activities; a tapped day is selected and reported. */
class ActivityCalendarPagePresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var activityCalendarDayItemRepository: ActivityCalendarDayItemRepository

    @Inject
    lateinit var activityCalendarPageBus: ActivityCalendarPageBus

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    fun start(view: View) {
        this.view = view
        // The subject is held in the companion object, so the presenter of every page subscribes
        // to the same subject instance.
        subscriptions.add(RxBus.subscribe(ActivityCalendarPageBus.daySelectedSubject, Action1 { timestamp ->
            // Day selection runs before the click listener, so the listener sees the day already selected.
            val setup = this.view.getCalendarSetup()
            // Selection only happens when a setup exists and allows it. With no setup, the tap
            // still reaches the click listener without selecting the day.
            if (setup != null && setup.selectDayOnClick) {
                this.view.selectDay(timestamp)
            }
            this.view.getDayClickListener()?.onDayClicked(timestamp)
        }))
        // The month comes from the view's arguments; the result lands on the main-thread side
        // through applySchedulers before showDays touches the adapter.
        subscriptions.add(activityCalendarDayItemRepository.getItems(view.getMonth()).applySchedulers()
            .subscribeWith({ view.showDays(it) }))
    }

    /**
     * clear unsubscribes both subscriptions but leaves the CompositeSubscription usable, so start
     * can run again after stop.
     */
    fun stop() = subscriptions.clear()

    interface View {
        fun getMonth(): Timestamp
        fun showDays(items: List<ActivityCalendarDayItem>)
        fun getCalendarSetup(): MonthCalendarSetup?
        fun selectDay(timestamp: Timestamp)
        fun getDayClickListener(): DayClickListener?
    }

    interface DayClickListener {
        fun onDayClicked(timestamp: Timestamp)
    }
}
