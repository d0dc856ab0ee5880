/*
 * Turns one scale reading into body metric records that share one measured time and keep a fixed
 * type order, leaving out every value the reading lacks.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.devices.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import javax.inject.Inject

/** A weighing as the body metric values it gives: the weight first, then the measured composition. */
class NeoHealthOnyxMeasurementMapper @Inject constructor() {

    fun toBodyMetrics(measurement: NeoHealthOnyxMeasurement): List<BodyMetric> {
        // A timestamp of 0 or less counts as unset, so the reading is dated now; a positive value
        // is read as seconds.
        val time = if (measurement.timestamp > 0) Timestamp.fromSeconds(measurement.timestamp) else Timestamp.now()
        // Each pair is a metric type and its value, and a null value yields no record. A weight of
        // 0 or below is turned to null first, so a reading with weight 0 and only a fat value
        // gives a single fat record.
        return listOf(
            BodyCompositionInteractor.WEIGHT to measurement.weight.takeIf { it > 0F },
            "fat" to measurement.bodyFat,
            "muscle_perc" to measurement.muscle,
            "bonemass_percent" to measurement.bone,
            BodyCompositionInteractor.WATER to measurement.bodyWater,
            "visceral" to measurement.visceralFat,
        ).mapNotNull { (type, value) -> value?.let { BodyMetric(null, type, it, time, Timestamp.now()) } }
    }
}
