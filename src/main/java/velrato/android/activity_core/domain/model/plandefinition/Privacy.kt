package velrato.android.activity_core.domain.model.plandefinition

/**
 * Who may see a plan: only its owner, the club's staff, the club's members, or everyone.
 * [technicalValue] is the value the server and the plan table use.
 */
enum class Privacy(val technicalValue: Int) {
    PRIVATE(0),
    STAFF(1),
    CLUB(2),
    PUBLIC(3);

    companion object {
        /** The choices a workout's editor offers. */
        val WORKOUT = listOf(PRIVATE, CLUB, PUBLIC)

        fun fromTechnicalValue(technicalValue: Int): Privacy? = values().firstOrNull { it.technicalValue == technicalValue }
    }
}
