package velrato.android.common.data.unit

/** Weight units; initial is the unit's short name as the server writes it. */
enum class WeightUnit(val initial: String) {
    KG("kg"), LBS("lbs")
}
