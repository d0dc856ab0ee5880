package velrato.android.features.devices.domain.model.onyx.model

import velrato.android.virtuagym.pro.gymnasium.R

/** How active the person on the Onyx scale is; the scale weighs it into its body composition values. */
enum class NeoHealthOnyxActivityLevel(val activityLevelResId: Int) {
    LOW(R.string.neo_health_onyx_activity_level_low),
    MEDIUM(R.string.neo_health_onyx_activity_level_medium),
    HIGH(R.string.neo_health_onyx_activity_level_high);

    companion object {
        fun fromName(name: String?): NeoHealthOnyxActivityLevel? = values().firstOrNull { it.name == name }
    }
}
