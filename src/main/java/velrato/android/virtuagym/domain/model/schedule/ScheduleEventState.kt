/*
 * Names nineteen booking, waiting-list, timing and completion states for a schedule event. The
 * enum declares constants only, with no fields or methods.
 */
package velrato.android.virtuagym.domain.model.schedule

enum class ScheduleEventState {
    BOOKABLE,
    BOOKED,
    BOOKED_LIMITED_CANCEL_TIME,
    FULL,
    WAITING_LIST_FULL,
    FULL_NO_WAITING_LIST,
    NOT_BOOKABLE,
    NOT_CANCELABLE,
    NOT_ENOUGH_CREDITS,
    ON_WAITING_LIST_FULL,
    ON_WAITING_LIST_BOOKABLE,
    ON_WAITING_LIST_NOT_ENOUGH_CREDITS,
    TOO_EARLY_TO_BOOK,
    TOO_LATE_TO_BOOK,
    TOO_LATE_TO_CANCEL,
    COMPLETED,
    COMPLETED_WITH_HEART_RATE,
    IN_PROGRESS,
    NOT_BOOKABLE_IN_TIME_FRAME
}
