package velrato.android.features.progress.presentation.widget.card.model

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Loads what the progress card shows of one body metric type: its values, newest first, and the
 * last month's change and graph.
 */
class ProgressCardModel @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    class ProgressCardData(
        val bodyMetricDefinition: BodyMetricDefinition,
        val bodyMetrics: List<BodyMetric>,
        val delta: Float?,
        val graphData: GraphDayEntries,
        val timeFrame: TimeFrame
    )

    suspend fun loadData(metricType: String): ProgressCardData = withContext(Dispatchers.IO) {
        // A type without a stored definition still shows, under its type.
        val definition = bodyMetricDefinitionRepository.findByMetricType(metricType)
            ?: BodyMetricDefinition(metricType, metricType, false)
        val now = Timestamp.now()
        val timeFrame = TimeFrame(
            resourceRetriever.getQuantityString(R.plurals.month, 1, 1),
            Timestamp.fromMillis(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis).startOfDay(),
            resourceRetriever.getQuantityString(R.plurals.over_the_last_month, 1, 1)
        )
        val bodyMetrics = bodyMetricRepository.findBetween(metricType, Timestamp.fromMillis(0), now).asReversed()
        val inTimeFrame = bodyMetricRepository.findBetween(metricType, timeFrame.startDate, now)
        // The change needs two values in the time frame: from the oldest to the newest.
        val delta = if (inTimeFrame.size > 1) inTimeFrame.last().value - inTimeFrame.first().value else null
        // One point per day, the last value logged that day.
        val entries = inTimeFrame
            .associateBy { TimeUnit.MILLISECONDS.toDays(it.timestamp.getMillis() - timeFrame.startDate.getMillis()) }
            .map { (day, metric) -> Entry(day.toFloat(), metric.value) }
        ProgressCardData(definition, bodyMetrics, delta, GraphDayEntries(entries), timeFrame)
    }
}
