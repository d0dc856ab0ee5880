/*
 * Loads and deletes the diary items of one day. loadDay fetches the items for the view's day,
 * keeps them in [items] and hands them to the view. onDeleteConfirmed sends the day's activity
 * items to the remove interactor and, when the day was not planned, marks each one deleted. It
 * then announces the changed day on the diary day bus and loads again. All Rx work is added to
 * [subscriptions], and [view] must be set before either call.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.virtuagym.presentation.screen.diary.detail.ActivityDiaryDayBus
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * One day of the calendar's day pager: the activities of the day, and removing them after the
 * user picked a delete option and confirmed it.
 */
class CalendarDayPagePagePresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var interactor: ActivityDiaryDayInteractor

    @Inject
    lateinit var removeInteractor: ActivityDiaryDayFuturePlanDayRemoveInteractor

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    lateinit var view: View

    /**
     * Holds the last loaded list and starts empty, so a delete confirmed before the first load
     * passes an empty list to the remove interactor.
     */
    var items: MutableList<ListItem> = mutableListOf()

    /**
     * Offers a single option; the fragment lists these by their name resources, in this order.
     */
    val deleteTrainingOptions = listOf(DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS)

    var selectedDeleteTrainingOption = DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS

    val subscriptions = CompositeSubscription()

    fun loadDay() {
        // Each call adds a new subscription. The loaded list replaces [items], so a later delete
        // works on what the view last showed.
        subscriptions.add(interactor.getItems(view.getDay()).applySchedulers().subscribeWith({ loaded ->
            items = loaded
            view.showItems(loaded)
        }))
    }

    fun onDeleteConfirmed() {
        // Only ActivityDiaryDayItem rows are deleted; rows of any other ListItem kind are skipped.
        val dayItems = items.filterIsInstance<ActivityDiaryDayItem>()
        // With state NOT_PLANNED, each activity is marked deleted and the calls are zipped into
        // one Single. Any other state emits an empty list, so the chain still reaches the success
        // handler.
        subscriptions.add(removeInteractor.remove(dayItems, view.getDay()).flatMap { state ->
            if (state == ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState.NOT_PLANNED) dayItems.map { activityDataMapper.markAsDeleted(it.activity) }.zipAll()
            else Single.just(emptyList<Int>())
        }.applySchedulers()
            .subscribeWith({
                // Other diary screens hear about the change first, then this page reloads its own
                // list.
                ActivityDiaryDayBus.onDayChanged.onNext(view.getDay())
                loadDay()
            }))
    }

    interface View {
        fun getDay(): Timestamp
        fun showItems(items: MutableList<ListItem>)
        fun showDeleteConfirmationDialog(confirmationResId: Int)
    }
}
