/*
 * Turns a BodyMetric into a list row by looking up its definition in the repository, formatting
 * the value with that definition and taking the color from the inherited type-to-color lookup. Any
 * failure along the way is logged and yields null instead of a row.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.logging.Logger

import javax.inject.Inject

class BodyCompositionListItemMapper @Inject constructor(
) : BodyCompositionMapper() {

    @Inject
    lateinit var repository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter

    suspend fun fromBodyMetric(bodyMetric: BodyMetric): BodyCompositionListItem? {
        try {
            // The !! makes a metric type with no definition throw, which the catch below turns
            // into a logged null.
            val definition = repository.findByMetricType(bodyMetric.metricType)!!
            val value = bodyMetricValueUnitFormatter.format(bodyMetric, definition)
            return BodyCompositionListItem(
                bodyMetricType = bodyMetric.metricType,
                description = definition.name,
                valueText = value,
                color = getColorForType(bodyMetric.metricType),
            )
        } catch (exception: Exception) {
            Logger.log(exception)
        }
        // Reached only when a step in the try block threw.
        return null
    }
}
