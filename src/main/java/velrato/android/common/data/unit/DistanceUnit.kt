package velrato.android.common.data.unit

enum class DistanceUnit {
    KM, MILES
}
