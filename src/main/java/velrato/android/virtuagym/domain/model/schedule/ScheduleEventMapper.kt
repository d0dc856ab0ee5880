/*
 * Turns three kinds of schedule-event JSON into ScheduleEvent objects and attaches the
 * ActivityDefinition whose remote id matches the event's activity id. The detail mapper returns an
 * Rx Single that looks up one definition. The two list mappers suspend, fetch every needed
 * definition in one batch call, then match each event to its definition in memory. A missing
 * definition is logged and the event is still built with a null activity. The flexible mapper
 * computes booking, fullness and cancellation values from millisecond settings instead of copying
 * flags. Both injected fields must be set before any instance method is called, and the companion
 * function needs neither.
 */
package velrato.android.virtuagym.domain.model.schedule

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleEventJsonModelRetroFit
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJoinEventJsonModel
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJsonModel
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Single
import javax.inject.Inject

@Suppress("TooManyFunctions")
class ScheduleEventMapper @Inject constructor() : Mapper() {

    /**
     * Injected into a field rather than the constructor, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    /**
     * Only the flexible mapper reads this, to fetch the title of a meeting link.
     */
    @Inject lateinit var resourceRetriever: ResourceRetriever

    companion object {
        /**
         * Copies six fields by position into ScheduleEventJoin and wraps the result in a new
         * ArrayList. Swapping two String or number arguments would still compile, so the order
         * must follow the constructor's parameter order. An empty input gives an empty list.
         */
        fun toScheduleEventJoins(jsonModels: List<FlexibleScheduleEventJoinEventJsonModel>): ArrayList<ScheduleEventJoin> {
            return ArrayList(jsonModels.map { jsonModel ->
                ScheduleEventJoin(
                    jsonModel.day,
                    jsonModel.staff_guid,
                    jsonModel.time_end,
                    jsonModel.booked,
                    jsonModel.reason,
                    jsonModel.time_start,
                )
            })
        }
    }

    /**
     * Nothing is mapped until the returned Single is subscribed. The repository emits the
     * definition (possibly null), and the map block builds the event from it.
     */
    fun fromEventDetailJsonModel(scheduleEventJsonModel: ScheduleEventJsonModel): Single<ScheduleEvent> {
        return activityDefinitionRepository.findByRemoteId(scheduleEventJsonModel.activityId)
            .map { activityDefinition ->

                if (activityDefinition == null) {
                    // A missing definition is not an error here: the event is still built, with a
                    // null activity.
                    Logger.log("Activity definition not found for eventId: " + scheduleEventJsonModel.eventId)
                }

                val linkJsonModel = scheduleEventJsonModel.externalLink
                // The link is optional and keeps the JSON's own flag for being visible before
                // booking.
                val externalLink = if (linkJsonModel == null) {
                    null
                } else {
                    ScheduleEvent.ExternalLink(
                        linkJsonModel.title,
                        linkJsonModel.url,
                        linkJsonModel.isVisibleBeforeBooking
                    )
                }

                // Pre-sized to the instructor count so adding each instructor never grows the
                // list.
                val instructors = ArrayList<ScheduleEvent.Instructor>(
                    scheduleEventJsonModel.instructors.size
                )
                for (scheduleEventInstructorJsonModel in scheduleEventJsonModel.instructors) {
                    instructors.add(
                        ScheduleEvent.Instructor(
                            scheduleEventInstructorJsonModel.memberId,
                            scheduleEventInstructorJsonModel.name,
                            scheduleEventInstructorJsonModel.picture
                        )
                    )
                }

                // Always exactly one cost, built from the service name and cost.
                val costs = listOf(
                    ScheduleEvent.Cost(
                        scheduleEventJsonModel.serviceName,
                        scheduleEventJsonModel.serviceCost
                    )
                )

                // Arguments are positional. The empty string fills the slot where the list mapper
                // passes location. Integer flags become true only when equal to 1, so 0, 2 or -1
                // all give false. Times are converted from seconds.
                ScheduleEvent(
                    activityDefinition,
                    scheduleEventJsonModel.eventId,
                    scheduleEventJsonModel.attendees,
                    Timestamp.Factory.fromSeconds(scheduleEventJsonModel.bookableFromTimestamp),
                    scheduleEventJsonModel.bookableBeforeDuration,
                    scheduleEventJsonModel.classLocation,
                    "",
                    scheduleEventJsonModel.description,
                    scheduleEventJsonModel.enoughCredits,
                    Timestamp.Factory.fromSeconds(scheduleEventJsonModel.eventStart),
                    Timestamp.Factory.fromSeconds(scheduleEventJsonModel.eventEnd),
                    scheduleEventJsonModel.hideParticipantsAmount == 1,
                    scheduleEventJsonModel.isFull,
                    scheduleEventJsonModel.isInstructorPic,
                    scheduleEventJsonModel.maxAttendees,
                    costs,
                    scheduleEventJsonModel.isTooLate,
                    scheduleEventJsonModel.joined == 1,
                    scheduleEventJsonModel.canJoinWaitingList,
                    scheduleEventJsonModel.joinable == 1,
                    scheduleEventJsonModel.deleted == 1,
                    scheduleEventJsonModel.hideFromClientView == 1,
                    scheduleEventJsonModel.cancelBeforeDuration,
                    scheduleEventJsonModel.cancelTimeMsg,
                    scheduleEventJsonModel.isRefundable,
                    scheduleEventJsonModel.scheduleId.toString(),
                    instructors,
                    externalLink,
                    scheduleEventJsonModel.covid19BookingWarningEnabled
                )
            }
    }

    /**
     * Suspends while one batch query loads the definitions for every event, instead of querying
     * once per event.
     */
    suspend fun fromEventListJsonModels(scheduleEventJsonModels: List<ScheduleEventJsonModelRetroFit>): List<ScheduleEvent> {
        // Returns before any repository call when there are no events.
        if (scheduleEventJsonModels.isEmpty()) {
            return emptyList()
        }

        // Ids are widened to Long for the query, and the match below compares them back as Int.
        val activityIds = scheduleEventJsonModels.map { it.activity_id.toLong() }
        val activityDefinitions = RxJavaExtensionsUtils.await(activityDefinitionRepository.findByRemoteIds(activityIds))

        val scheduleEventsList = mutableListOf<ScheduleEvent>()
        for (scheduleEventJsonModel in scheduleEventJsonModels) {
            // Searches the whole fetched list for each event, so the cost grows with events times
            // definitions. If several definitions share an id, the first one found is used.
            val activityDefinition =
                activityDefinitions.firstOrNull { it.remoteId.toInt() == scheduleEventJsonModel.activity_id }

            if (activityDefinition == null) {
                Logger.log("Activity definition not found for eventId: " + scheduleEventJsonModel.event_id)
            }

            val external = scheduleEventJsonModel.external_link
            val externalLink = if (external == null) {
                null
            } else {
                ScheduleEvent.ExternalLink(
                    external.title,
                    external.url,
                    external.is_visible_before_booking
                )
            }

            val instructors = scheduleEventJsonModel.instructors.map {
                ScheduleEvent.Instructor(
                    it.member_id,
                    it.name,
                    it.picture
                )
            }

            val costs = listOf(
                ScheduleEvent.Cost(
                    scheduleEventJsonModel.service_name,
                    scheduleEventJsonModel.service_cost
                )
            )

            // Events are appended in input order, so the output has the same order and size as the
            // input.
            scheduleEventsList.add(
                ScheduleEvent(
                    activityDefinition,
                    scheduleEventJsonModel.event_id,
                    scheduleEventJsonModel.attendees,
                    Timestamp.Factory.fromSeconds(scheduleEventJsonModel.bookable_from_timestamp),
                    scheduleEventJsonModel.bookable_before_duration,
                    scheduleEventJsonModel.class_location,
                    scheduleEventJsonModel.location,
                    scheduleEventJsonModel.description,
                    scheduleEventJsonModel.enough_credits,
                    Timestamp.Factory.fromSeconds(scheduleEventJsonModel.event_start),
                    Timestamp.Factory.fromSeconds(scheduleEventJsonModel.event_end),
                    scheduleEventJsonModel.hide_participants_amount == 1,
                    scheduleEventJsonModel.is_full,
                    scheduleEventJsonModel.is_instructor_pic,
                    scheduleEventJsonModel.max_attendees,
                    costs,
                    scheduleEventJsonModel.is_too_late,
                    scheduleEventJsonModel.joined == 1,
                    scheduleEventJsonModel.can_join_waiting_list,
                    scheduleEventJsonModel.joinable == 1,
                    scheduleEventJsonModel.deleted == 1,
                    scheduleEventJsonModel.hide_from_client_view,
                    scheduleEventJsonModel.cancel_before_duration,
                    scheduleEventJsonModel.cancel_time_msg,
                    scheduleEventJsonModel.is_refundable,
                    scheduleEventJsonModel.schedule_id.toString(),
                    instructors,
                    externalLink,
                    scheduleEventJsonModel.covid19_booking_warning_enabled
                )
            )
        }

        return scheduleEventsList
    }

    /**
     * Works like the list mapper, but fills many fields with fixed values or values computed from
     * the activity settings, which hold millisecond ranges.
     */
    suspend fun fromFlexibleEventListJsonModels(scheduleEventJsonModels: List<FlexibleScheduleEventJsonModel>): List<ScheduleEvent> {
        if (scheduleEventJsonModels.isEmpty()) {
            return emptyList()
        }

        // These ids are already Long, so they are compared directly when matching.
        val activityIds = scheduleEventJsonModels.map { it.activity.activity_id }
        val activityDefinitions = RxJavaExtensionsUtils.await(activityDefinitionRepository.findByRemoteIds(activityIds))

        return scheduleEventJsonModels.map { jsonModel ->

            val activityDefinition =
                activityDefinitions.firstOrNull { it.remoteId == jsonModel.activity.activity_id }

            if (activityDefinition == null) {
                Logger.log("Activity definition not found for eventId: " + jsonModel.event_id)
            }

            // A link exists only when meeting_link has a non-space character. Its title comes from
            // a string resource, and it is never visible before booking.
            val externalLink = if (jsonModel.meeting_link.isNotBlank()) {
                ScheduleEvent.ExternalLink(
                    resourceRetriever.getString(R.string.website),
                    jsonModel.meeting_link,
                    false
                )
            } else {
                null
            }

            // Staff count as an instructor only with a positive member_id. Null staff or a null id
            // becomes 0 and is dropped, so the !! below only sees a non-null id. A missing name
            // becomes an empty string.
            val staffMember = jsonModel.staff.takeIf { (it?.member_id ?: 0L) > 0 }
            val instructors = if (staffMember != null) {
                listOf(
                    ScheduleEvent.Instructor(
                        staffMember.member_id!!,
                        staffMember.name ?: "",
                        staffMember.photo_id
                    )
                )
            } else {
                emptyList()
            }

            // When bookable_till_range is positive, the value is start minus that range. For
            // example, start 10,000,000 with range 3,600,000 gives 6,400,000 ms. A zero or
            // negative range gives null.
            val bookableBeforeDuration =
                if (jsonModel.activity.settings.bookable_till_range > 0) {
                    Timestamp.Factory.fromMillis(jsonModel.datetime_start - jsonModel.activity.settings.bookable_till_range)
                } else {
                    null
                }

            // The event counts as full when total_participants >= capacity, so 20 of 20 is full.
            // Too-late uses the clock at mapping time: it turns true once now passes start minus
            // booking_closes_range. The free-cancellation range is turned into seconds (7,200,000
            // gives 7200), and the minimum gap between bookings into whole hours, truncated
            // (5,400,000 gives 1). For the description, the translated one is used if not blank,
            // then the activity's, then "".
            ScheduleEvent(
                activityDefinition,
                jsonModel.event_id,
                jsonModel.total_participants,
                bookableBeforeDuration,
                null,
                null,
                null,
                jsonModel.activity.trans?.description?.takeUnless { it.isBlank() } ?: jsonModel.activity.description ?: "",
                true,
                Timestamp.Factory.fromMillis(jsonModel.datetime_start),
                Timestamp.Factory.fromMillis(jsonModel.datetime_end),
                false,
                jsonModel.total_participants >= jsonModel.activity.capacity,
                false,
                jsonModel.activity.capacity,
                jsonModel.activity.costs?.map { ScheduleEvent.Cost(it.attributes.credit_name, it.attributes.amount) } ?: listOf(),
                System.currentTimeMillis() > jsonModel.datetime_start - jsonModel.activity.settings.booking_closes_range,
                jsonModel.member_is_booked,
                !jsonModel.member_is_on_waiting_list,
                jsonModel.activity.visibility == 0,
                false,
                false,
                (jsonModel.activity.settings.free_cancellation_range / 1000).toInt(),
                null,
                true,
                jsonModel.activity.category.category_guid,
                instructors,
                externalLink,
                false,
                !jsonModel.event_is_within_minimum_time_between_bookings,
                (jsonModel.activity.settings.min_time_between_bookings_range / (60 * 60 * 1000)).toInt(),
                jsonModel.activity.waiting_list_capacity,
                jsonModel.waiting_list.map {
                    // Waiting-list entries are mapped in their given order, each keeping its name,
                    // photo and photo id.
                    ScheduleEvent.WaitingListMember(it.name, it.photo, it.photo_id)
                }
            )
        }
    }
}
