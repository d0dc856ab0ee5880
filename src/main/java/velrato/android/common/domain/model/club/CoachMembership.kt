package velrato.android.common.domain.model.club

/**
 * The coaching membership tier a coaching club pays for, and how many clients its coaches may
 * have on it.
 */
class CoachMembership(val type: Type, val maxClients: Int) {

    /** Another name for [maxClients]. */
    val clientLimit: Int
        get() = maxClients

    /**
     * The tiers; technicalName is the server's name, androidTechnicalName the Play store product
     * id of a paid tier.
     */
    enum class Type(val technicalName: String, val androidTechnicalName: String?) {
        FREE("free", null),
        SILVER("silver", "coach_membership_silver"),
        GOLD("gold", "coach_membership_gold"),
        DIAMOND("diamond", "coach_membership_diamond");

        companion object {
            /** Unknown or null names give null. */
            fun fromTechnicalName(name: String?): Type? = values().firstOrNull { it.technicalName == name }
        }
    }
}
