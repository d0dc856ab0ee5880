package velrato.android.virtuagym.presentation.screen.measurement.result.model

import velrato.android.features.devices.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import javax.inject.Inject

/** The rows of a weighing's body composition, and saving the weighing as the user's body metric values. */
class NeoHealthOnyxMeasurementModel @Inject constructor() {

    @Inject
    lateinit var measurementMapper: NeoHealthOnyxMeasurementMapper

    @Inject
    lateinit var bodyCompositionListItemMapper: BodyCompositionListItemMapper

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    /** The composition rows (the weight has its own line); they show values not yet saved, so they open nothing. */
    suspend fun getListItems(measurement: NeoHealthOnyxMeasurement): List<BodyCompositionListItem> =
        measurementMapper.toBodyMetrics(measurement)
            .filter { it.metricType != BodyCompositionInteractor.WEIGHT }
            .mapNotNull { bodyCompositionListItemMapper.fromBodyMetric(it) }
            .onEach { it.isEnabled = false }

    /** Stores each measured value as one the user logged; returns how many were stored. */
    fun save(measurement: NeoHealthOnyxMeasurement): Int =
        measurementMapper.toBodyMetrics(measurement).onEach { bodyMetricRepository.insert(it) }.size
}
