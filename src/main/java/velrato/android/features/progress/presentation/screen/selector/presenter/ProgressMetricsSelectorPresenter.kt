package velrato.android.features.progress.presentation.screen.selector.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.subscriptions.CompositeSubscription
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import javax.inject.Inject

/**
 * The metric selector: every stored body metric, the ones that get a graph first (in their
 * order), then the others in the order the user left them. Switching a metric on moves it to the
 * end of the active ones, switching it off to the top of the others; a search filters by name.
 */
class ProgressMetricsSelectorPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getItems(): MutableList<ListItem>
        fun removeItem(itemToRemove: ListItem)
        fun insertItem(newItem: ListItem, position: Int)
        fun showSelectList()
        fun hideSelectList()
        fun showSearchList()
        fun hideSearchList()
        fun showNoContent()
        fun hideNoContent()
        fun openSearchBar()
        fun closeSearchBar()
        fun showSearchResults(searchResults: MutableList<ListItem>)
        fun setSelectedItems(items: MutableList<ListItem>)
        fun finishWithTransition()
    }

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    var isSearchActive = false

    /** Work of a drag in progress; cleared when the screen pauses. */
    val dragDisposable = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
        scope.launch {
            val definitions = withContext(Dispatchers.IO) { bodyMetricDefinitionRepository.findAll() }
            val active = VelratoAppBase.prefs.getProgressParentOptions()
            val order = VelratoAppBase.prefs.getString(METRICS_ORDER).split(",")
            val items = definitions
                .sortedWith(compareBy({ it.identifier !in active }, { active.indexOf(it.identifier) }, { order.indexOf(it.identifier) }))
                .map { BodyMetricsListItem(it, it.identifier in active) }
            view.setSelectedItems(items.toMutableList())
        }
    }

    fun onMetricActiveChanged(bodyMetric: BodyMetricsListItem, isActive: Boolean) {
        bodyMetric.isActive = isActive
        val items = view.getItems()
        if (bodyMetric !in items) return
        view.removeItem(bodyMetric)
        view.insertItem(bodyMetric, items.count { (it as BodyMetricsListItem).isActive })
    }

    fun onQueryChanged(query: String?) {
        val results = view.getItems()
            .filter { (it as BodyMetricsListItem).bodyMetric.name.contains(query.orEmpty(), ignoreCase = true) }
            .toMutableList()
        view.hideSelectList()
        view.showSearchList()
        view.showSearchResults(results)
        if (results.isEmpty()) view.showNoContent() else view.hideNoContent()
    }

    /** Keeps the order of all metrics, active or not, for the next time the selector opens. */
    fun persistMetricsOrder() {
        VelratoAppBase.prefs.setString(
            METRICS_ORDER,
            view.getItems().joinToString(",") { (it as BodyMetricsListItem).bodyMetric.identifier },
        )
    }

    companion object {
        const val METRICS_ORDER = "progress.metrics_order"
    }
}
