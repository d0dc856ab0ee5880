package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter

import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import velrato.android.features.progress.presentation.widget.bodycomposition.PieChartItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor.BodyCompositionData
import java.util.Locale
import javax.inject.Inject

/**
 * The body composition tab: the list of the newest body composition values, the pie of the
 * body's parts with a call-out for the picked slice, the water in its centre and the weight.
 */
class BodyCompositionPresenter @Inject constructor() : ScreenPresenter() {

    interface BodyCompositionView {
        fun showInfo()
        fun hideInfo()
        fun setCallOutPrimaryValue(value: String)
        fun setCallOutSecondaryValue(value: String?)
        fun showLogWithScaleButton()
        fun hideCallOut()
        fun showCallOut(x: Float, y: Float)
        fun showPieChart(pieChartItems: List<PieChartItem>)
        fun setWeightText(weightText: String)
        fun showList(listData: List<BodyCompositionListItem>)
        fun updateWaterDiameter()
        fun showWaterCaption(value: Float)
        fun hideWaterCaption()
        fun animateWaterLevel(targetPercentage: Float)
    }

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var neoHealthOnyxSe: NeoHealthOnyxSe

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var bodyCompositionInteractor: BodyCompositionInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector

    lateinit var view: BodyCompositionView

    val subscriptionHandler = CompositeSubscription()

    /** The index of the picked pie slice, null when none is picked. */
    var selectedIndex: Int? = null

    private var data = BodyCompositionData(emptyList(), emptyList(), null, null)

    private var waterCaptionShown = false

    fun currentData(): BodyCompositionData = data

    fun loadData() {
        scope.launch {
            data = bodyCompositionInteractor.loadData()
            view.showList(data.items)
            // Without any share of the body logged, the info on how to measure stands in for the pie.
            if (data.pieChartItems.isEmpty()) {
                view.showInfo()
            } else {
                view.hideInfo()
                view.showPieChart(data.pieChartItems)
            }
            data.weightText?.let { view.setWeightText(it) }
            data.waterPercentage?.let {
                view.updateWaterDiameter()
                view.animateWaterLevel(it)
            }
            updateCallOut()
        }
    }

    /** Shows the picked slice's share and name in the call-out; hides it when nothing is picked. */
    fun updateCallOut() {
        val item = selectedIndex?.let { data.pieChartItems.getOrNull(it) }
        if (item == null) {
            view.hideCallOut()
            return
        }
        view.setCallOutPrimaryValue(String.format(Locale.getDefault(), "%.1f %%", item.value))
        view.setCallOutSecondaryValue(data.items.firstOrNull { it.bodyMetricType == item.bodyMetricType }?.description)
    }

    fun openDetail(type: String) {
        navigator.openBodyMetricDetail(type, null)
    }

    /** A tap on the centre shows or hides the water caption. */
    fun onChartCenterClicked() {
        val water = data.waterPercentage ?: return
        waterCaptionShown = !waterCaptionShown
        if (waterCaptionShown) view.showWaterCaption(water) else view.hideWaterCaption()
    }

    fun subscribeToSyncFinished() {
        subscriptionHandler.add(SyncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() = loadData()
        }))
    }
}
