package velrato.android.common.domain.model.club

/** How the club's schedule works: fixed class times, or flexible booking. */
enum class ClubScheduleType {
    FIXED,
    FLEXIBLE
}
