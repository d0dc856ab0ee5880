package velrato.android.activity_core.domain.db.habitstreakupdate

/**
 * Which kind of logged data a habit streak is computed from: the diary's activities or the body
 * metrics. [technicalValue] is the value stored in the streak update table.
 */
enum class HabitStreakDataEventType(val technicalValue: String) {
    ACTIVITY("activity"),
    BODY_METRIC("body_metric");

    companion object {
        fun fromTechnicalValue(technicalValue: String?): HabitStreakDataEventType? =
            values().firstOrNull { it.technicalValue == technicalValue }
    }
}
