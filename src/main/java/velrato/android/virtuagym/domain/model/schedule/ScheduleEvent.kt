/*
 * Models one scheduled class event and works out the booking state its controls should show. The
 * constructor carries the event's facts. A few values, such as the activity title, whether the
 * waiting list is full and whether the event id is valid, are derived once at construction.
 * getBookingState and isBookingClosed read the current time on each call, so their answers change
 * as the clock moves. hasHeartRateData is the only mutable field and must be set before
 * getBookingState is asked, to get the completed-with-heart-rate result. Equality, hashing and
 * toString are written out by hand.
 */
package velrato.android.virtuagym.domain.model.schedule

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Serializable, so every nested type it holds implements Serializable too; the ActivityDefinition
 * and Timestamp values must also be serializable for serialization to succeed.
 */
class ScheduleEvent(
    val activityDefinition: ActivityDefinition?,
    val eventId: String = "",
    val attendees: Int = 0,
    val bookableFromTimestamp: Timestamp?,
    val bookableBeforeStartInSeconds: Int?,
    val classLocation: String?,
    val classLocationId: String?,
    val classDescription: String?,
    val enoughCredits: Boolean,
    val eventStart: Timestamp,
    val eventEnd: Timestamp,
    val hideParticipantsAmount: Boolean,
    val isFull: Boolean,
    val hasInstructorImage: Boolean,
    val maxAttendees: Int?,
    val costs: List<Cost> = listOf(),
    val tooLateToBook: Boolean?,
    val joined: Boolean,
    val canJoinWaitingList: Boolean,
    val joinable: Boolean,
    val deleted: Boolean,
    val hideFromClientView: Boolean,
    val cancelBeforeDurationInSeconds: Int,
    val cancelTimeMessage: String?,
    val refundable: Boolean,
    val scheduleId: String = "0",
    val instructors: List<Instructor> = listOf(),
    val externalLink: ExternalLink? = null,
    val covid19BookingWarningEnabled: Boolean = false,
    val isBookableInTimeFrame: Boolean = true,
    val minimumHoursSinceLastBooking: Int = 0,
    val waitingListCapacity: Int = 0,
    val membersOnWaitingList: List<WaitingListMember> = listOf()
) : Serializable {

    /**
     * Set after construction and included in equals and hashCode, so changing it while the event
     * is held in a hash-based set or used as a map key changes its hash.
     */
    var hasHeartRateData: Boolean = false

    /**
     * These four read activityDefinition once, when the event is built; a null definition leaves
     * all of them null.
     */
    val activityTitle: String? = activityDefinition?.title
    val difficulty: Difficulty? = activityDefinition?.difficulty
    val activityDescription: String? = activityDefinition?.lazyDescription?.value
    val activityImageUrl: String? = activityDefinition?.lazyImageUrl?.value
    // Event ids of 24 characters are treated as valid
    val hasValidEventId: Boolean = eventId.length == 24
    /**
     * A capacity of 0 always gives false. Example: canJoinWaitingList true, capacity 5 and 5
     * members gives true; 4 members gives false.
     */
    val waitingListFull: Boolean = canJoinWaitingList && waitingListCapacity > 0 && membersOnWaitingList.size >= waitingListCapacity

    /**
     * Works in milliseconds from the two timestamps; an end before the start gives a negative
     * length.
     */
    fun getDuration(): Duration {
        return Duration(eventEnd.getMillis() - eventStart.getMillis(), TimeUnit.MILLISECONDS)
    }

    /**
     * Checks run in a fixed order and the first match wins. First come the caller's notBookable
     * flag and the joinable flag, then closed booking for a user who hasn't joined. Next is the
     * joined branch (heart rate, in progress, completed, cancel rules), then the too-early and
     * time-frame limits, and finally capacity and credits. Reordering changes results; the closed
     * check tests !joined so that joined events still reach their own branch.
     */
    fun getBookingState(notBookable: Boolean, waitingListAllowed: Boolean): ScheduleEventState {
        if (notBookable) {
            return ScheduleEventState.NOT_BOOKABLE
        }

        if (!joinable) {
            return ScheduleEventState.NOT_BOOKABLE
        }

        if (isBookingClosed() && !joined) {
            return ScheduleEventState.TOO_LATE_TO_BOOK
        }

        if (joined) {
            if (hasHeartRateData) {
                return ScheduleEventState.COMPLETED_WITH_HEART_RATE
            }
            // Time is read here in the units compared with getSeconds(). Example: with start 1000
            // and end 4600, now 2000 gives IN_PROGRESS and now 5000 gives COMPLETED. Now exactly
            // 4600 matches neither and falls through to the cancel checks.
            val currentTimestamp = ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory)
            if ((currentTimestamp >= eventStart.getSeconds()) && (currentTimestamp < eventEnd.getSeconds())) {
                return ScheduleEventState.IN_PROGRESS
            } else if (ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory) > eventEnd.getSeconds()) {
                return ScheduleEventState.COMPLETED
            }
            // A non-refundable event with a free cost can't be cancelled
            var canCancelEvent = refundable || costs.all { it.amount != 0 }
            // Empty costs make all() true, so a non-refundable event with no costs can still be
            // cancelled unless tooLateToBook says otherwise.
            if (canCancelEvent) {
                // A null tooLateToBook counts as closed, so the event can't be cancelled.
                canCancelEvent = !(tooLateToBook ?: true)
            }
            // NOT_CANCELABLE wins over the closing time. The limited-cancel state needs both a
            // non-empty message and at least one cost above zero.
            if (!canCancelEvent) {
                return ScheduleEventState.NOT_CANCELABLE
            } else if (isBookingClosed()) {
                return ScheduleEventState.TOO_LATE_TO_CANCEL
            } else if (!cancelTimeMessage.isNullOrEmpty() && hasPaidCosts()) {
                return ScheduleEventState.BOOKED_LIMITED_CANCEL_TIME
            }
            return ScheduleEventState.BOOKED
        }

        // A null bookableFromTimestamp means there is no opening time, so it never counts as too
        // early.
        val tooEarlyToBook = bookableFromTimestamp?.isAfter(Timestamp.Factory.now()) == true
        if (tooEarlyToBook) {
            return ScheduleEventState.TOO_EARLY_TO_BOOK
        }

        // Both conditions are needed: a false isBookableInTimeFrame with a zero minimum is
        // ignored.
        if (!isBookableInTimeFrame && (minimumHoursSinceLastBooking > 0)) {
            return ScheduleEventState.NOT_BOOKABLE_IN_TIME_FRAME
        }

        // Capacity is checked before credits, so a full event reports a full state even when
        // credits are short. Within each group, canJoinWaitingList picks between the plain state
        // and its ON_WAITING_LIST variant.
        return when {
            isFull -> {
                when {
                    waitingListFull -> ScheduleEventState.WAITING_LIST_FULL
                    !canJoinWaitingList -> ScheduleEventState.ON_WAITING_LIST_FULL
                    // Only events with a 24-character id can reach FULL_NO_WAITING_LIST; any other
                    // id falls back to FULL even when the caller disallows the waiting list.
                    hasValidEventId && !waitingListAllowed -> ScheduleEventState.FULL_NO_WAITING_LIST
                    else -> ScheduleEventState.FULL
                }
            }
            !enoughCredits -> when {
                canJoinWaitingList -> ScheduleEventState.NOT_ENOUGH_CREDITS
                else -> ScheduleEventState.ON_WAITING_LIST_NOT_ENOUGH_CREDITS
            }
            else -> when {
                canJoinWaitingList -> ScheduleEventState.BOOKABLE
                else -> ScheduleEventState.ON_WAITING_LIST_BOOKABLE
            }
        }
    }

    /**
     * Only amounts above zero count as paid; zero or negative amounts don't.
     */
    fun hasPaidCosts(): Boolean {
        return costs.any { it.amount > 0 }
    }

    /**
     * The server's tooLateToBook flag decides, except in one window during an attended event where
     * booking is forced open. Cancelling uses this as well, through getBookingState.
     */
    fun isBookingClosed(): Boolean {
        val bookableBeforeStart = bookableBeforeStartInSeconds

        if (bookableBeforeStart != null) {
            // Example: a start of 10000 with a 600-second limit gives 9400. At now 9500, with
            // attendees and before the end, the method returns false even when tooLateToBook is
            // true.
            val bookableUntil = eventStart.getSeconds() - bookableBeforeStart
            val isInBookableTimeFrame = bookableUntil < ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory)

            // Booking stays open between the booking limit and the end of an attended event
            if (bookableBeforeStart > 0 && attendees > 0 && isInBookableTimeFrame && ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory) <= eventEnd.getSeconds()) {
                return false
            }
        }

        // Outside that window the server flag decides, and a missing flag counts as closed.
        return tooLateToBook ?: true
    }

    /**
     * Compares every constructor value plus hasHeartRateData, so the same event is unequal before
     * and after heart-rate data is set. Cost, Instructor, ExternalLink and WaitingListMember are
     * plain classes compared by identity, so lists of them built separately from the same data are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduleEvent) return false

        if (activityDefinition != other.activityDefinition) return false
        if (eventId != other.eventId) return false
        if (attendees != other.attendees) return false
        if (bookableFromTimestamp != other.bookableFromTimestamp) return false
        if (bookableBeforeStartInSeconds != other.bookableBeforeStartInSeconds) return false
        if (classLocation != other.classLocation) return false
        if (classLocationId != other.classLocationId) return false
        if (classDescription != other.classDescription) return false
        if (enoughCredits != other.enoughCredits) return false
        if (eventStart != other.eventStart) return false
        if (eventEnd != other.eventEnd) return false
        if (hideParticipantsAmount != other.hideParticipantsAmount) return false
        if (isFull != other.isFull) return false
        if (hasInstructorImage != other.hasInstructorImage) return false
        if (maxAttendees != other.maxAttendees) return false
        if (costs != other.costs) return false
        if (tooLateToBook != other.tooLateToBook) return false
        if (joined != other.joined) return false
        if (canJoinWaitingList != other.canJoinWaitingList) return false
        if (joinable != other.joinable) return false
        if (deleted != other.deleted) return false
        if (hideFromClientView != other.hideFromClientView) return false
        if (cancelBeforeDurationInSeconds != other.cancelBeforeDurationInSeconds) return false
        if (cancelTimeMessage != other.cancelTimeMessage) return false
        if (refundable != other.refundable) return false
        if (scheduleId != other.scheduleId) return false
        if (instructors != other.instructors) return false
        if (externalLink != other.externalLink) return false
        if (covid19BookingWarningEnabled != other.covid19BookingWarningEnabled) return false
        if (hasHeartRateData != other.hasHeartRateData) return false
        if (isBookableInTimeFrame != other.isBookableInTimeFrame) return false
        if (minimumHoursSinceLastBooking != other.minimumHoursSinceLastBooking) return false
        if (waitingListCapacity != other.waitingListCapacity) return false
        return membersOnWaitingList == other.membersOnWaitingList
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Uses the same fields as equals, folded with the multiplier 31; a field added to one of
        // the two methods must be added to the other to keep them consistent.
        var result = activityDefinition?.hashCode() ?: 0
        result = 31 * result + eventId.hashCode()
        result = 31 * result + attendees
        result = 31 * result + (bookableFromTimestamp?.hashCode() ?: 0)
        result = 31 * result + (bookableBeforeStartInSeconds?.hashCode() ?: 0)
        result = 31 * result + (classLocation?.hashCode() ?: 0)
        result = 31 * result + (classLocationId?.hashCode() ?: 0)
        result = 31 * result + (classDescription?.hashCode() ?: 0)
        result = 31 * result + (if (enoughCredits) 1 else 0)
        result = 31 * result + eventStart.hashCode()
        result = 31 * result + eventEnd.hashCode()
        result = 31 * result + (if (hideParticipantsAmount) 1 else 0)
        result = 31 * result + (if (isFull) 1 else 0)
        result = 31 * result + (if (hasInstructorImage) 1 else 0)
        result = 31 * result + (maxAttendees?.hashCode() ?: 0)
        result = 31 * result + costs.hashCode()
        result = 31 * result + (tooLateToBook?.hashCode() ?: 0)
        result = 31 * result + (if (joined) 1 else 0)
        result = 31 * result + (if (canJoinWaitingList) 1 else 0)
        result = 31 * result + (if (joinable) 1 else 0)
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + (if (hideFromClientView) 1 else 0)
        result = 31 * result + cancelBeforeDurationInSeconds.hashCode()
        result = 31 * result + (cancelTimeMessage?.hashCode() ?: 0)
        result = 31 * result + (if (refundable) 1 else 0)
        result = 31 * result + scheduleId.hashCode()
        result = 31 * result + instructors.hashCode()
        result = 31 * result + (externalLink?.hashCode() ?: 0)
        result = 31 * result + (if (covid19BookingWarningEnabled) 1 else 0)
        result = 31 * result + (if (hasHeartRateData) 1 else 0)
        result = 31 * result + (if (isBookableInTimeFrame) 1 else 0)
        result = 31 * result + minimumHoursSinceLastBooking.hashCode()
        result = 31 * result + waitingListCapacity.hashCode()
        result = 31 * result + membersOnWaitingList.hashCode()
        return result
    }

    /**
     * Lists every constructor value plus hasHeartRateData; derived values such as waitingListFull
     * are left out.
     */
    override fun toString(): String {
        return "ScheduleEvent(activityDefinition=$activityDefinition, eventId=$eventId, attendees=$attendees, bookableFromTimestamp=$bookableFromTimestamp, bookableBeforeStartInSeconds=$bookableBeforeStartInSeconds, classLocation=$classLocation, classLocationId=$classLocationId, classDescription=$classDescription, enoughCredits=$enoughCredits, eventStart=$eventStart, eventEnd=$eventEnd, hideParticipantsAmount=$hideParticipantsAmount, isFull=$isFull, hasInstructorImage=$hasInstructorImage, maxAttendees=$maxAttendees, costs=$costs, tooLateToBook=$tooLateToBook, joined=$joined, canJoinWaitingList=$canJoinWaitingList, joinable=$joinable, deleted=$deleted, hideFromClientView=$hideFromClientView, cancelBeforeDurationInSeconds=$cancelBeforeDurationInSeconds, cancelTimeMessage=$cancelTimeMessage, refundable=$refundable, scheduleId=$scheduleId, instructors=$instructors, externalLink=$externalLink, covid19BookingWarningEnabled=$covid19BookingWarningEnabled, hasHeartRateData=$hasHeartRateData, isBookableInTimeFrame=$isBookableInTimeFrame, minimumHoursSinceLastBooking=$minimumHoursSinceLastBooking, waitingListCapacity=$waitingListCapacity, membersOnWaitingList=$membersOnWaitingList)"
    }

    companion object

    /**
     * An amount of 0 counts as not paid, both in hasPaidCosts and in the cancel rule of
     * getBookingState.
     */
    class Cost(val costName: String, val amount: Int) : Serializable

    class ExternalLink(val title: String, val url: String, val openExternally: Boolean) : Serializable

    class Instructor(val id: Long, val name: String, val picture: String) : Serializable

    class WaitingListMember(name: String, photo: String, photoId: String) : Serializable
}
