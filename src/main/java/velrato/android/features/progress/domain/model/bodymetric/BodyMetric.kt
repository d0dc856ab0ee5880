package velrato.android.features.progress.domain.model.bodymetric

import velrato.android.common.data.unit.Timestamp

/**
 * One logged value of a body metric (weight, a habit's amount ...) of the user at [timestamp].
 */
data class BodyMetric(
    val localId: Long?,
    val metricType: String,
    val value: Float,
    val timestamp: Timestamp,
    val modified: Timestamp
)
