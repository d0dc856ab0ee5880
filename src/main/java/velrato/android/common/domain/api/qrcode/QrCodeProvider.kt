/*
 * Maps each QR code provider to the technical name used in API data, with VIRTUAGYM as the
 * default.
 */
package velrato.android.common.domain.api.qrcode

enum class QrCodeProvider(val technicalName: String) {
    VIRTUAGYM("virtuagym"),
    RESAMANIA("resamania"),
    PERFECT_GYM("perfectgym"),
    ABC("abc");

    companion object {
        fun getDefault(): QrCodeProvider {
            return VIRTUAGYM
        }

        /**
         * The JvmName avoids a JVM signature clash between this property's getter and the
         * getDefault() function above.
         */
        @get:JvmName("defaultValue")
        val default: QrCodeProvider
            get() = getDefault()

        /**
         * Exact, case-sensitive match on technicalName; null or unknown input returns null, so
         * callers choose the fallback.
         */
        fun fromName(technicalName: String?): QrCodeProvider? {
            for (provider in values()) {
                if (provider.technicalName == technicalName) {
                    return provider
                }
            }
            return null
        }
    }
}
