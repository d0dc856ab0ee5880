package velrato.android.common.data.unit

import java.io.Serializable

/**
 * A distance in the given unit, e.g. 5.2 km.
 */
data class Distance(val value: Float, val unit: DistanceUnit) : Serializable
