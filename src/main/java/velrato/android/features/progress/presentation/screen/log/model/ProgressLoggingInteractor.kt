package velrato.android.features.progress.presentation.screen.log.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject

/** Reads the body metrics a user logs by hand, with the value logged last. */
class ProgressLoggingInteractor @Inject constructor() {

    @Inject
    lateinit var definitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    /** The definition of [metricType] with its last logged value, or null when it is not stored. */
    fun getBodyMetricDefinition(metricType: String): LoggedBodyMetricDefinition? {
        val definition = definitionRepository.findByMetricType(metricType) ?: return null
        val latest = bodyMetricRepository.findBetween(metricType, Timestamp.fromMillis(0), Timestamp.now())
            .maxByOrNull { it.timestamp }
        return LoggedBodyMetricDefinition(definition, latest?.value)
    }

    data class LoggedBodyMetricDefinition(val definition: BodyMetricDefinition, val latestValue: Float?)
}
