/*
 * Loads one metric's definition and its values for the selected time frame on the IO dispatcher,
 * then sends a graph item and the value rows to the view. attach must run before any other call,
 * because view is lateinit. The last loaded definition is kept for the PRO check in addBodyMetric.
 * Deleting and logging both go through the interactor and the navigator; after a delete, the data
 * is loaded again.
 */
package velrato.android.features.progress.presentation.screen.detail.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItem
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItem
import javax.inject.Inject

/**
 * The values of one body metric over the picked time frame: a graph, then the values newest first;
 * values can be selected to edit or delete them, and a new one logged.
 */
class ProgressTrackerDetailPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showBecomeProDialog()
        fun onDataLoaded()
        fun onViewReady() {}
        fun getMetricType(): String
        /** The metric type, under the name the app's detail screen uses. */
        fun getBodyMetricTypeKey(): String = getMetricType()
        fun setTitle(title: String)
        fun hideFab()
        fun showFab()
        fun showEditAction()
        fun hideEditAction()
        fun hideList()
        fun showList()
        fun getPrefilledDate(): Timestamp?
        fun showDeleteBodyMetricsDialog(bodyMetrics: ArrayList<BodyMetric>)
        fun setListItems(listItems: List<ListItem>)
        fun startSelectionActionMode()
        fun stopActionMode(): Boolean
        fun showEmptyState()
        fun hideEmptyState()
    }

    @Inject
    lateinit var progressTrackerDetailInteractor: ProgressTrackerDetailInteractor

    @Inject
    lateinit var timeframeModel: TimeFrameSelector

    @Inject
    lateinit var progressNavigator: IProgressNavigator

    @Inject
    lateinit var proNavigator: IProNavigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    /** The interactor, under the name the screen uses. */
    val interactor: ProgressTrackerDetailInteractor get() = progressTrackerDetailInteractor

    /**
     * Stays null until the first load completes. The PRO check treats null as "does not require
     * PRO".
     */
    private var definition: BodyMetricDefinition? = null

    fun attach(view: View) {
        this.view = view
    }

    /**
     * The metric type and the time frame are read before the launch, so a later change of
     * selection does not alter a load already in flight.
     */
    fun loadBodyMetrics() {
        val metricType = view.getMetricType()
        val timeFrame = timeframeModel.currentSelection()
        scope.launch {
            // Both queries run in one IO block. The title, visibility and items are then set back
            // on the scope's context.
            val (found, bodyMetrics) = withContext(Dispatchers.IO) {
                interactor.loadDefinition(metricType) to interactor.loadBodyMetrics(metricType, timeFrame.startDate)
            }
            definition = found
            view.setTitle(found.name)
            // An empty result shows the empty state and hides the list, and no graph item is added
            // even when the definition has a graph.
            if (bodyMetrics.isEmpty()) {
                view.showEmptyState()
                view.hideList()
            } else {
                view.hideEmptyState()
                view.showList()
            }
            val items = ArrayList<ListItem>()
            if (found.hasGraph && bodyMetrics.isNotEmpty()) {
                items.add(ProgressDetailGraphItem(found, bodyMetrics, timeFrame))
            }
            // The interactor returns values oldest first, and asReversed puts the rows newest
            // first. For values on days 1, 2 and 3 the items become [graph, day 3, day 2, day 1].
            // A row starts selected when an equal metric is in the interactor's selection.
            bodyMetrics.asReversed().mapTo(items) {
                ProgressDetailListItem(it, found, interactor.selectedBodyMetrics.contains(it))
            }
            view.setListItems(items)
            view.onDataLoaded()
            view.onViewReady()
        }
    }

    /** A metric that needs PRO is only logged by PRO users; the others see the upsell. */
    fun addBodyMetric() {
        // Before the first load, definition is null, so `== true` is false and logging opens
        // without a PRO check.
        if (definition?.requiresPro == true && !userDetails.isPro()) {
            view.showBecomeProDialog()
        } else {
            progressNavigator.openBodyMetricLog(view.getMetricType(), view.getPrefilledDate())
        }
    }

    fun onLogManuallyButtonClicked() = addBodyMetric()

    /** Opens the logging screen on the time of [metric], where saving changes that value. */
    fun editBodyMetric(metric: BodyMetric) {
        // The selection action mode is closed before the logging screen opens.
        stopEditMode()
        progressNavigator.openBodyMetricLog(metric.metricType, metric.timestamp)
    }

    fun deleteBodyMetrics(bodyMetrics: List<BodyMetric>) {
        // A copy is taken so that later changes to the caller's list do not change what gets
        // deleted. The count returned by the delete is ignored.
        val deleted = ArrayList(bodyMetrics)
        scope.launch {
            withContext(Dispatchers.IO) { interactor.deleteBodyMetrics(deleted) }
            stopEditMode()
            // The reload runs after the delete on IO has finished, so the rows no longer include
            // the deleted values.
            loadBodyMetrics()
        }
    }

    fun stopEditMode() {
        view.stopActionMode()
        view.showFab()
    }
}
