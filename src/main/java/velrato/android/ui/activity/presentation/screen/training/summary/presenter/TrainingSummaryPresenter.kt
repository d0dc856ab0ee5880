package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The summary of one training day: the values of the day's done activities.
 */
class TrainingSummaryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var activityRepository: ActivityDiaryDayItemRepository

    @Inject
    lateinit var optionsInteractor: TrainingSummaryOptionsInteractor

    lateinit var view: View

    var summaryItems = ArrayList<TrainingSummaryItem>()

    private val subscriptions = CompositeSubscription()

    /** Loads the done activities of [day] and shows their summary. */
    fun loadSummary(day: Timestamp) {
        subscriptions.add(activityRepository.getItems(day).applySchedulers().subscribeWith({ items ->
            summaryItems = optionsInteractor.createItems(items.map { it.activity }.filter { it.isDone })
            view.showSummaryItems(summaryItems)
            view.refreshSummary()
        }))
    }

    fun stop() = subscriptions.clear()

    interface View {
        fun showSummaryItems(items: List<TrainingSummaryItem>)
        fun refreshSummary()
        fun openCamera()
        fun openGallery()
    }
}
