package velrato.android.common.domain.model.gender

import velrato.android.virtuagym.pro.gymnasium.R

/** A user's gender; initial is its one-letter value on the server, nameResId its shown name. */
enum class Gender(val initial: String, val nameResId: Int) {
    MALE("m", R.string.gender_male), FEMALE("f", R.string.gender_female), OTHER("o", R.string.other),
    PREFER_NOT_TO_SAY("n", R.string.gender_prefer_not_to_say), UNKNOWN("u", R.string.gender_unknown);

    /** The icon shown beside a person's age; none for the other values. */
    val drawableResId: Int?
        get() = when (this) {
            MALE -> R.drawable.ic_gender_male
            FEMALE -> R.drawable.ic_gender_female
            else -> null
        }

    companion object {
        /** The gender of a server value, or null when the value is none of them. */
        @JvmStatic
        fun fromValue(value: String?): Gender? = values().firstOrNull { it.initial == value }
    }
}
