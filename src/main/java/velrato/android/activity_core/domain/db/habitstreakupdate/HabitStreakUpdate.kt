package velrato.android.activity_core.domain.db.habitstreakupdate

/**
 * A change of logged data on a day (an activity or a body metric of [epochDay], changed at
 * [timestamp] millis) that makes the habit streaks of that day's week stale.
 */
data class HabitStreakUpdate(
    val localId: Long?,
    val epochDay: Int,
    val dataEventType: HabitStreakDataEventType,
    val timestamp: Long
)
