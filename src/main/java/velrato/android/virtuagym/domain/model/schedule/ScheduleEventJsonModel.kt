/*
 * Holds one schedule event in the shape the JSON carries it, with each @JsonField linking a
 * property to a snake_case key, or to its own name when none is given. The mapper fills the
 * properties one by one, so keys missing from the JSON keep the defaults declared here: 0, false,
 * an empty string, an empty list or null. Several flags such as joined, joinable and deleted are
 * kept as Int, just as the JSON numbers arrive.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ScheduleEventJsonModel : JsonModel {
    @JsonField(name = ["class_location"])
    var classLocation: String? = null

    @JsonField
    var description: String? = null

    @JsonField(name = ["enough_credits"])
    var enoughCredits = false

    @JsonField(name = ["event_start"])
    var eventStart = 0

    @JsonField(name = ["event_end"])
    var eventEnd = 0

    @JsonField(name = ["hide_participants_amount"])
    var hideParticipantsAmount = 0

    @JsonField(name = ["instructor_id"])
    var instructorId = 0

    @JsonField(name = ["instructor_member_id"])
    var instructorMemberId = 0

    @JsonField(name = ["instructor_name"])
    var instructorName = ""

    @JsonField(name = ["instructor_pic"])
    var instructorPic = ""

    @JsonField(name = ["is_full"])
    var isFull = false

    @JsonField(name = ["is_instructor_pic"])
    var isInstructorPic = false

    @JsonField(name = ["max_attendees"])
    var maxAttendees = 0

    @JsonField(name = ["service_cost"])
    var serviceCost = 0

    @JsonField(name = ["event_id"])
    var eventId = ""

    @JsonField(name = ["service_name"])
    var serviceName = ""

    @JsonField(name = ["activity_id"])
    var activityId = 0

    @JsonField(name = ["is_too_late"])
    var isTooLate = false

    @JsonField
    var joined = 0

    @JsonField(name = ["can_join_waiting_list"])
    var canJoinWaitingList = false

    @JsonField
    var joinable = 0

    @JsonField
    var deleted = 0

    @JsonField(name = ["hide_from_client_view"])
    var hideFromClientView = 0

    @JsonField(name = ["cancel_before_duration"])
    var cancelBeforeDuration = 0

    @JsonField(name = ["cancel_time_msg"])
    var cancelTimeMsg = ""

    @JsonField(name = ["is_refundable"])
    var isRefundable = false

    @JsonField(name = ["schedule_id"])
    var scheduleId = 0

    @JsonField(name = ["second_instructor_name"])
    var secondInstructorName = ""

    /**
     * Starts empty; a JSON null keeps this empty list, and a JSON array replaces it with a new
     * list.
     */
    @JsonField
    var instructors: List<InstructorJsonModel> = emptyList()

    /**
     * Stays null unless the JSON has an external_link object, and it is left out of serialized
     * output when null.
     */
    @JsonField(name = ["external_link"])
    var externalLink: ScheduleEventLinkJsonModel? = null

    @JsonField(name = ["covid19_booking_warning_enabled"])
    var covid19BookingWarningEnabled = false

    @JsonField
    var attendees = 0

    /**
     * Read and written as an Int, like event_start and event_end.
     */
    @JsonField(name = ["bookable_from_timestamp"])
    var bookableFromTimestamp = 0

    /**
     * This is the only nullable number, so null marks a missing key or an explicit JSON null, and
     * serialize omits it.
     */
    @JsonField(name = ["bookable_before_duration"])
    var bookableBeforeDuration: Int? = null
}
