package velrato.android.common.data.unit

import java.io.Serializable

/** A body height in whole centimeters or inches. */
data class Height(val value: Int, val unit: HeightUnit) : Serializable
