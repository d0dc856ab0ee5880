/*
 * Holds one tracked GPS point as Int lat, lng and alt plus a Long ts, with a Moshi-generated JSON
 * adapter.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class TrainingSessionGpsPointJsonModel(
    var lat: Int,
    var lng: Int,
    var alt: Int,
    var ts: Long
)
