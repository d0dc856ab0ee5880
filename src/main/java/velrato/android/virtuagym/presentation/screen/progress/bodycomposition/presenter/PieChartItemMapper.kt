package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter

import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.presentation.widget.bodycomposition.PieChartItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionMapper
import javax.inject.Inject

/**
 * Turns the newest percentages of the body's parts into pie slices in their colours; what they
 * leave of 100 % is the "tissue" slice.
 */
class PieChartItemMapper @Inject constructor() : BodyCompositionMapper() {

    fun fromBodyMetrics(bodyMetrics: List<BodyMetric>): List<PieChartItem> {
        if (bodyMetrics.isEmpty()) return emptyList()
        val items = bodyMetrics.map { PieChartItem(it.metricType, it.value, getColorForType(it.metricType)) }
        val rest = 100f - items.sumOf { it.value.toDouble() }.toFloat()
        return if (rest > 0f) items + PieChartItem(TISSUE, rest, getColorForType(TISSUE)) else items
    }

    companion object {
        const val TISSUE = "tissue"
    }
}
