package velrato.android.common.domain.model.gender

/** A user's gender; initial is its one-letter value on the server. */
enum class Gender(val initial: String) {
    MALE("m"), FEMALE("f"), OTHER("o"), PREFER_NOT_TO_SAY("n"), UNKNOWN("u");

    companion object {
        /** The gender of a server value, or null when the value is none of them. */
        @JvmStatic
        fun fromValue(value: String?): Gender? = values().firstOrNull { it.initial == value }
    }
}
