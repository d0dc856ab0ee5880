/*
 * Builds the body composition card's data on the IO dispatcher. It reads the newest logged value
 * of each listed metric and of weight once, then turns them into list items, pie slices, a
 * formatted weight and the water value. A metric with no value becomes a placeholder item named by
 * its definition, or by the raw type when no definition exists. The caller gets either a complete
 * [BodyCompositionData] or the exception from inside.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.features.progress.presentation.widget.bodycomposition.PieChartItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper
import javax.inject.Inject

/**
 * Loads the user's body composition: the newest logged value of each body composition metric as
 * list items ("-" for one never logged), the pie of fat, muscle and bone, the newest weight and
 * the water percentage.
 */
class BodyCompositionInteractor @Inject constructor() {

    @Inject
    lateinit var pieChartItemMapper: PieChartItemMapper

    @Inject
    lateinit var bodyCompositionListItemMapper: BodyCompositionListItemMapper

    @Inject
    lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    /**
     * weightText is null when no weight was logged or no weight definition is found.
     * waterPercentage is null when no water value was logged.
     */
    class BodyCompositionData(
        val items: List<BodyCompositionListItem>,
        val pieChartItems: List<PieChartItem>,
        val weightText: String?,
        val waterPercentage: Float?,
    )

    suspend fun loadData(): BodyCompositionData = withContext(Dispatchers.IO) {
        /**
         * Makes one repository query per type, six in all: the five list types plus weight. Later
         * steps read these results, so no metric is queried twice.
         */
        val newest = (LIST_TYPES + WEIGHT).associateWith { newest(it) }
        /**
         * Items keep the order of LIST_TYPES: fat, muscle, bone, water, then visceral.
         */
        val items = LIST_TYPES.map { type ->
            newest[type]?.let { bodyCompositionListItemMapper.fromBodyMetric(it) }
                ?: BodyCompositionListItemFactory.create(
                    bodyCompositionListItemMapper.getColorForType(type),
                    type,
                    bodyMetricDefinitionRepository.findByMetricType(type)?.name ?: type,
                )
        }
        /**
         * A logged weight is formatted with its definition; without the definition the text stays
         * null.
         */
        val weightText = newest[WEIGHT]?.let { weight ->
            bodyMetricDefinitionRepository.findByMetricType(WEIGHT)?.let { bodyMetricValueUnitFormatter.format(weight, it) }
        }
        /**
         * mapNotNull drops pie types with no value, so the pie can have fewer than three slices or
         * none.
         */
        BodyCompositionData(
            items,
            pieChartItemMapper.fromBodyMetrics(PIE_TYPES.mapNotNull { newest[it] }),
            weightText,
            newest[WATER]?.value,
        )
    }

    /**
     * Takes the last row the repository returns for the range from epoch 0 to now.
     */
    private fun newest(metricType: String): BodyMetric? =
        bodyMetricRepository.findBetween(metricType, Timestamp.fromMillis(0), Timestamp.now()).lastOrNull()

    companion object {
        const val WEIGHT = "weight"
        const val WATER = "bodywater"

        /** The shares of the body the pie is made of. */
        val PIE_TYPES = listOf("fat", "muscle_perc", "bonemass_percent")

        // The pie types plus water and visceral; water also feeds waterPercentage.
        val LIST_TYPES = PIE_TYPES + listOf(WATER, "visceral")
    }
}
