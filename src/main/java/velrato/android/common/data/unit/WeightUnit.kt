package velrato.android.common.data.unit

import velrato.android.virtuagym.pro.gymnasium.R

/** Weight units; initial is the unit's short name as the server writes it. */
enum class WeightUnit(val initial: String, @get:JvmName("nameResIdValue") val nameResId: Int) {
    KG("kg", R.string.weight_unit_metric), LBS("lbs", R.string.weight_unit_imperial);

    /** The unit's name as the user reads it. */
    fun getNameResId(): Int = nameResId
}
