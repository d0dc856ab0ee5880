package velrato.android.features.progress.presentation.screen.detail.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject

/**
 * The data of the progress tracker detail: a metric's definition, its values since a start date,
 * and the values the user has selected in the list.
 */
class ProgressTrackerDetailInteractor @Inject constructor() {

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    val selectedBodyMetrics = ArrayList<BodyMetric>()

    fun addSelectedBodyMetric(bodyMetric: BodyMetric) {
        selectedBodyMetrics.add(bodyMetric)
    }

    fun removeSelectedBodyMetric(bodyMetric: BodyMetric) {
        selectedBodyMetrics.remove(bodyMetric)
    }

    /** The stored definition of [metricType], or a plain one named after it. */
    fun loadDefinition(metricType: String): BodyMetricDefinition =
        bodyMetricDefinitionRepository.findByMetricType(metricType) ?: BodyMetricDefinition(metricType, metricType, false)

    /** The values of [metricType] from [from] until now, oldest first. */
    fun loadBodyMetrics(metricType: String, from: Timestamp): List<BodyMetric> =
        bodyMetricRepository.findBetween(metricType, from, Timestamp.now())

    fun deleteBodyMetrics(bodyMetrics: List<BodyMetric>): Int = bodyMetricDataMapper.delete(bodyMetrics)
}
