package velrato.android.common.data.unit

enum class SpeedUnit {
    KPH, MPH
}
