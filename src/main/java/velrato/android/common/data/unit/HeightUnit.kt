package velrato.android.common.data.unit

/** Length units of a body height; initial is the unit's short name as the server writes it. */
enum class HeightUnit(val initial: String) {
    CM("cm"), INCH("in")
}
