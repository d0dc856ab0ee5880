/*
 * Writes the sign first, then formats the absolute value with BodyMetricValueUnitFormatter, so the
 * unit and duration rules match those of the plain value.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph

import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import javax.inject.Inject
import kotlin.math.abs

/** The change of a body metric over a time frame, signed ("+1.5 kg", "-0.5 kg"), in the metric's unit. */
class DeltaValueFormatter @Inject constructor() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    fun format(delta: Float, definition: BodyMetricDefinition): String {
        // Zero gets no sign. For example, -0.5 gives "-" followed by the formatted 0.5, and a
        // duration delta of 90 gives "+" followed by the clock form of 90 seconds.
        val sign = if (delta > 0) "+" else if (delta < 0) "-" else ""
        // A new value formatter is made on each call and shares this formatter's duration
        // formatter, which must already be set, since it is lateinit.
        val valueFormatter = BodyMetricValueUnitFormatter().also { it.durationFormatter = durationFormatter }
        return sign + valueFormatter.formatValue(abs(delta), definition)
    }
}
