package velrato.android.common.data.unit

import java.io.Serializable

/**
 * One split of a GPS session: the seconds it took and the distance it covered, a full unit (km or
 * mile) for all but possibly the last split.
 */
data class PaceSplit(val duration: Double, val distanceDone: Float) : Serializable
