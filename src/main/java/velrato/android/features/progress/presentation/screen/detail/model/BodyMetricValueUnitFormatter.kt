package velrato.android.features.progress.presentation.screen.detail.model

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.formatTrimmed
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** A body metric's value with its unit: a duration as a clock time, anything else as a number of at most one decimal. */
class BodyMetricValueUnitFormatter @Inject constructor() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    fun format(bodyMetric: BodyMetric, definition: BodyMetricDefinition): String = formatValue(bodyMetric.value, definition)

    fun formatValue(value: Float, definition: BodyMetricDefinition): String =
        if (definition.unitType == BodyMetricDefinition.UnitType.DURATION) {
            durationFormatter.formatClock(Duration(value.toLong(), TimeUnit.SECONDS))
        } else {
            "${value.formatTrimmed(1)} ${definition.unit}".trim()
        }
}
