/*
 * Drives a progress card. reloadData picks a metric type, colours the card, then loads data in a
 * coroutine and pushes the name, value, delta, graph and actions into the View. The loaded
 * definition and time frame are kept for later taps. view must be assigned before reloadData runs.
 * onLogValueClicked does nothing until a load has finished.
 */
package velrato.android.features.progress.presentation.widget.card.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter
import velrato.android.features.progress.presentation.widget.card.model.ProgressCardModel
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import kotlinx.coroutines.launch
import javax.inject.Inject

class ProgressCardPresenter @Inject constructor(
) : Presenter() {

    interface View {
        val usePrimaryColor: Boolean
        val prefilledDate: Timestamp?

        fun setMetricName(title: String)
        fun setBodyMetricDefinition(bodyMetricDefinition: BodyMetricDefinition)
        fun setValueText(text: String)
        fun setDeltaText(text: String)
        fun setGraphData(data: GraphDayEntries, preselectTimeFrame: TimeFrame)
        fun showTimeFrame(preselectTimeFrame: TimeFrame)
        fun showDeltaNegative()
        fun showDeltaPositive()
        fun showDeltaNeutral()
        fun hideDelta()
        fun setColor(color: Int)
        fun showProUpsell()
        fun showAddButton()
        fun hideAddButton()
        fun showEmptyState()
        fun showOverviewAction()
        fun showGraph()
        fun hideGraph()
    }

    @Inject
    lateinit var deltaValueFormatter: DeltaValueFormatter
    @Inject
    lateinit var valueUnitFormatter: BodyMetricValueUnitFormatter
    @Inject
    lateinit var progressNavigator: IProgressNavigator
    @Inject
    lateinit var proNavigator: IProNavigator
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var model: ProgressCardModel
    @Inject
    lateinit var bottomBarPresenter: ProgressCardBottomBarPresenter

    /**
     * Must be set by the caller before reloadData when usesDefaultSelectType is false; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var selectType: String

    /**
     * When true, every reload replaces selectType with the first stored parent option, and first()
     * throws if that list is empty.
     */
    var usesDefaultSelectType = true

    /**
     * Only PROGRESS_OVERVIEW changes the output, by adding the overview action after a load.
     */
    var destination: ProgressCard.Destination = ProgressCard.Destination.PROGRESS_DETAIL

    lateinit var view: View
    /**
     * Assigned only inside the load coroutine, so both stay uninitialized until the first loadData
     * call returns.
     */
    lateinit var selectedBodyMetricDefinition: BodyMetricDefinition
    lateinit var selectedTimeframe: TimeFrame

    fun reloadData() {
        selectType = if (usesDefaultSelectType)
            VelratoAppBase.prefs.getProgressParentOptions().first()
        else selectType

        // Applied synchronously, so the card is coloured before any data arrives.
        val target = if (view.usePrimaryColor) primaryColor.getColor() else accentColor.getColor()
        view.setColor(target)
        scope.launch {
            model.loadData(selectType).apply {
                selectedTimeframe = timeFrame
                selectedBodyMetricDefinition = bodyMetricDefinition
                var firstMetric = bodyMetrics.firstOrNull()
                view.setMetricName(bodyMetricDefinition.name)
                if (bodyMetricDefinition.requiresPro) {
                    view.showAddButton()
                } else {
                    view.hideAddButton()
                }
                // With no body metrics, the value text is cleared to an empty string rather than
                // left showing stale text.
                view.setValueText(firstMetric?.let {
                    valueUnitFormatter.format(it, bodyMetricDefinition)
                } ?: "")
                // setDeltaText returns Unit, so the elvis branch runs only when delta is null,
                // which hides the delta.
                delta?.let { view.setDeltaText(deltaValueFormatter.format(it, bodyMetricDefinition)) }
                    ?: view.hideDelta()
                // apply returns the non-null delta, so neutral styling is the fallback only for a
                // null delta. For example, 2.5 is shown as positive, -1 as negative, and 0 or null
                // as neutral.
                delta?.apply {
                    if (this > 0) view.showDeltaPositive()
                    else if (this < 0) view.showDeltaNegative()
                    else view.showDeltaNeutral()
                } ?: view.showDeltaNeutral()

                view.setBodyMetricDefinition(bodyMetricDefinition)
                // Graph data is always handed over; hasGraph only controls whether the graph is
                // visible.
                view.setGraphData(graphData, timeFrame)
                if (bodyMetricDefinition.hasGraph) {
                    view.showGraph()
                } else {
                    view.hideGraph()
                }
                // An empty entry list shows the empty state instead of the time frame selector.
                if (graphData.entries.isEmpty()) {
                    view.showEmptyState()
                } else {
                    view.showTimeFrame(selectedTimeframe)
                }
                if (destination == ProgressCard.Destination.PROGRESS_OVERVIEW) {
                    view.showOverviewAction()
                }
            }
        }
    }

    fun onLogValueClicked() {
        // Nothing to log before a body metric definition has been loaded
        if (::selectedBodyMetricDefinition.isInitialized) {
            // Reads the definition stored by the latest completed load, which may lag behind a
            // reload still in flight.
            selectedBodyMetricDefinition.apply {
                // A pro-only metric for a non-pro user opens the upsell. Otherwise the bottom bar
                // presenter gets the definition and a callback that opens the log screen, with the
                // view's prefilled date, possibly null.
                if (requiresPro && !model.userDetails.isPro()) {
                    view.showProUpsell()
                } else {
                    bottomBarPresenter.onLogValueClicked(selectedBodyMetricDefinition) {
                        progressNavigator.openBodyMetricLog(selectedBodyMetricDefinition.id, view.prefilledDate)
                    }
                }
            }
        }
    }
}
