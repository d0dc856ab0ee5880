package velrato.android.common.data.unit

import java.io.Serializable

/** A body or load weight in the unit it was entered in. */
data class Weight(val value: Float, val unit: WeightUnit) : Serializable
