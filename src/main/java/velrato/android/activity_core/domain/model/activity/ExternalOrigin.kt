package velrato.android.activity_core.domain.model.activity

/**
 * Where an activity imported from outside the app came from; the technical name is what the
 * activity row keeps in its external origin column.
 */
enum class ExternalOrigin(val technicalName: String) {
    HEALTH_CONNECT("health_connect");

    companion object {
        /** The origin stored under this value (any case), or null for none or an unknown one. */
        fun fromValue(value: String?): ExternalOrigin? =
                values().firstOrNull { it.technicalName.equals(value, ignoreCase = true) }
    }
}
