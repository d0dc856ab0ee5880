package velrato.android.common.domain.model.gender

import velrato.android.virtuagym.pro.gymnasium.R

/** A user's gender; initial is its one-letter value on the server, nameResId its shown name. */
enum class Gender(val initial: String, val nameResId: Int) {
    MALE("m", R.string.gender_male), FEMALE("f", R.string.gender_female), OTHER("o", R.string.other),
    PREFER_NOT_TO_SAY("n", R.string.gender_prefer_not_to_say), UNKNOWN("u", R.string.gender_unknown);

    companion object {
        /** The gender of a server value, or null when the value is none of them. */
        @JvmStatic
        fun fromValue(value: String?): Gender? = values().firstOrNull { it.initial == value }
    }
}
