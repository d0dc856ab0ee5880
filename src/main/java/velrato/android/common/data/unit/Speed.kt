package velrato.android.common.data.unit

import java.io.Serializable

/** A speed in kilometres or miles per hour. */
data class Speed(val value: Float, val unit: SpeedUnit) : Serializable {

    /** The value as shown, to one decimal. */
    val displayValue: Float get() = Math.round(value * 10) / 10f
}
