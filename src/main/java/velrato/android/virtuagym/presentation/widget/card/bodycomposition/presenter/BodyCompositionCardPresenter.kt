/*
 * Loads the body composition data in the presenter's coroutine scope and pushes it to the view in
 * a fixed order: metrics, chart, weight, water, then a layout refresh. subscribeToSyncFinished
 * repeats that load after each finished sync and keeps the bus subscription in [subscriptions].
 * [view] must be set before init or any sync, since the launched block writes to it.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter

import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.progress.presentation.widget.bodycomposition.PieChartItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import javax.inject.Inject

/**
 * Presents the body composition card: the newest body composition values, the pie, the weight
 * and the water; loaded again after each sync. The holder of the card drops [subscriptions].
 */
class BodyCompositionCardPresenter @Inject constructor() : Presenter() {

    interface BodyCompositionCardView {
        fun showBodyMetrics(listData: MutableList<BodyCompositionListItem>)
        fun setChartData(chartData: List<PieChartItem>)
        fun hideWaterPercentage()
        fun setWeightText(weightText: String)
        fun setWaterPercentage(value: Float)
        fun refreshLayout()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var bodyCompositionInteractor: BodyCompositionInteractor

    val subscriptions = CompositeSubscription()

    lateinit var view: BodyCompositionCardView

    fun init() {
        scope.launch {
            // loadData switches to the IO dispatcher itself, and the view calls below run in the
            // scope's context.
            val data = bodyCompositionInteractor.loadData()
            view.showBodyMetrics(data.items.toMutableList())
            view.setChartData(data.pieChartItems)
            // Without a weight no setter is called, so any earlier weight text stays shown.
            data.weightText?.let { view.setWeightText(it) }
            // A logged water value is shown, otherwise the water view is hidden.
            // setWaterPercentage returns Unit, not null, so the elvis branch runs only when the
            // value is null.
            data.waterPercentage?.let { view.setWaterPercentage(it) } ?: view.hideWaterPercentage()
            // Runs after every setter so the layout measures the new content.
            view.refreshLayout()
        }
    }

    fun subscribeToSyncFinished() {
        subscriptions.add(SyncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            // Each sync launches a new load; this code does not cancel a load still running.
            override fun onSyncFinished() = init()
        }))
    }
}
