package velrato.android.features.progress.presentation.screen.overview.metrics.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import javax.inject.Inject

/**
 * The metrics tab of the progress overview: for each body metric the user follows, its newest
 * value and its change over the selected time frame.
 */
class ProgressMetricsPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showTimeFrame(timeFrame: TimeFrame)
        fun showMetrics(items: List<MetricItem>)
    }

    /** One followed metric and its name: its newest value in the time frame and the change from the oldest, if any. */
    class MetricItem(val metricType: String, val value: Float?, val delta: Float?, val name: String = metricType)

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    lateinit var view: View

    fun loadMetrics() {
        val timeFrame = timeFrameSelector.currentSelection()
        view.showTimeFrame(timeFrame)
        scope.launch {
            val items = withContext(Dispatchers.IO) {
                VelratoAppBase.prefs.getProgressParentOptions().map { metricType ->
                    val values = bodyMetricRepository.findBetween(metricType, timeFrame.startDate, Timestamp.now())
                    // The change needs two values in the time frame: from the oldest to the newest.
                    val delta = if (values.size > 1) values.last().value - values.first().value else null
                    val name = bodyMetricDefinitionRepository.findByMetricType(metricType)?.name?.takeIf { it.isNotBlank() } ?: metricType
                    MetricItem(metricType, values.lastOrNull()?.value, delta, name)
                }
            }
            view.showMetrics(items)
        }
    }

    fun selectTimeFrame(index: Int) {
        timeFrameSelector.select(index)
        loadMetrics()
    }
}
