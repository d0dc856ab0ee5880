package velrato.android.common.data.unit

enum class HeightUnit {
    CM, INCH
}
