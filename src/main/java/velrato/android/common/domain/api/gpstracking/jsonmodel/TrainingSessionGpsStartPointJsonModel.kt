/*
 * Holds a session start point with Double lat and lng and an Int alt, serialized by a
 * Moshi-generated adapter.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class TrainingSessionGpsStartPointJsonModel(
    var lat: Double,
    var lng: Double,
    var alt: Int
)
