package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils

class `ScheduleEventJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleEventJsonModel>() {
    override fun parse(jp: JsonParser): ScheduleEventJsonModel? {
        val instance = ScheduleEventJsonModel()
        if (jp.g() == null) {
            jp.H()
        }
        // Any value other than an object yields null rather than an instance, so callers of parse
        // must handle null.
        if (jp.g() != JsonToken.START_OBJECT) {
            jp.I()
            return null
        }
        // Each field name is read, then its value is handed to parseField; keys parseField does
        // not list are skipped without error.
        while (jp.H() != JsonToken.END_OBJECT) {
            val fieldName = jp.f()
            jp.H()
            parseField(instance, fieldName, jp)
            jp.I()
        }
        return instance
    }

    override fun parseField(
        instance: ScheduleEventJsonModel,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("activity_id" == fieldName) {
            instance.activityId = jp.z()
        } else if ("attendees" == fieldName) {
            instance.attendees = jp.z()
        } else if ("bookable_before_duration" == fieldName) {
            // JSON null maps to Kotlin null here, while every other number field has no such
            // branch.
            instance.bookableBeforeDuration = if (jp.g() != JsonToken.VALUE_NULL)
                Integer.valueOf(jp.z())
            else
                null
        } else if ("bookable_from_timestamp" == fieldName) {
            instance.bookableFromTimestamp = jp.z()
        } else if ("can_join_waiting_list" == fieldName) {
            instance.canJoinWaitingList = jp
                .u()
        } else if ("cancel_before_duration" == fieldName) {
            instance.cancelBeforeDuration = jp.z()
        } else if ("cancel_time_msg" == fieldName) {
            instance.cancelTimeMsg = jp
                .E()
        } else if ("class_location" == fieldName) {
            instance.classLocation = jp
                .E()
        } else if ("covid19_booking_warning_enabled" == fieldName) {
            instance.covid19BookingWarningEnabled = jp
                .u()
        } else if ("deleted" == fieldName) {
            instance.deleted = jp.z()
        } else if ("description" == fieldName) {
            instance.description = jp
                .E()
        } else if ("enough_credits" == fieldName) {
            instance.enoughCredits = jp
                .u()
        } else if ("event_end" == fieldName) {
            instance.eventEnd = jp.z()
        } else if ("event_id" == fieldName) {
            instance.eventId = jp
                .E()
        } else if ("event_start" == fieldName) {
            instance.eventStart = jp.z()
        } else if ("external_link" == fieldName) {
            // Delegates to the shared nested mapper, which reads the whole nested value for this
            // key.
            instance.externalLink = externalLinkMapper.parse(jp)
        } else if ("is_full" == fieldName) {
            instance.isFull = jp
                .u()
        } else if ("is_instructor_pic" == fieldName) {
            instance.isInstructorPic = jp
                .u()
        } else if ("hide_from_client_view" == fieldName) {
            instance.hideFromClientView = jp.z()
        } else if ("hide_participants_amount" == fieldName) {
            instance.hideParticipantsAmount = jp.z()
        } else if ("instructor_id" == fieldName) {
            instance.instructorId = jp.z()
        } else if ("instructor_member_id" == fieldName) {
            instance.instructorMemberId = jp.z()
        } else if ("instructor_name" == fieldName) {
            instance.instructorName = jp
                .E()
        } else if ("instructor_pic" == fieldName) {
            instance.instructorPic = jp
                .E()
        } else if ("instructors" == fieldName) {
            // The instructors list is non-null, so a value that is not an array is rejected.
            if (jp.g() != JsonToken.START_ARRAY) {
                // Any non-array value, including JSON null, throws here and aborts parsing the
                // whole event.
                throw NullPointerException()
            }

            val arrayList = ArrayList<InstructorJsonModel>()
            while (jp.H() != JsonToken.END_ARRAY) {
                // Items are added as the nested mapper returns them, so a null from it is kept as
                // a null entry.
                arrayList.add(instructorMapper.parse(jp))
            }

            // The parsed list replaces the default, so an empty JSON array gives an empty list.
            instance.instructors = arrayList
        } else if ("joinable" == fieldName) {
            instance.joinable = jp.z()
        } else if ("joined" == fieldName) {
            instance.joined = jp.z()
        } else if ("max_attendees" == fieldName) {
            instance.maxAttendees = jp.z()
        } else if ("is_refundable" == fieldName) {
            instance.isRefundable = jp
                .u()
        } else if ("schedule_id" == fieldName) {
            instance.scheduleId = jp.z()
        } else if ("second_instructor_name" == fieldName) {
            instance.secondInstructorName = jp
                .E()
        } else if ("service_cost" == fieldName) {
            instance.serviceCost = jp.z()
        } else if ("service_name" == fieldName) {
            instance.serviceName = jp
                .E()
        } else if ("is_too_late" == fieldName) {
            instance.isTooLate = jp
                .u()
        }
    }

    /**
     * Keys are written in roughly alphabetical order of their JSON names; writeStartAndEnd false
     * lets a caller embed these fields in an object it opens itself.
     */
    override fun serialize(`object`: ScheduleEventJsonModel, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.x()
        }

        jgen.u(`object`.activityId, "activity_id")
        jgen.u(`object`.attendees, "attendees")
        // Only a non-null value is written, so a null bookableBeforeDuration leaves the key out
        // and parses back to null.
        if (`object`.bookableBeforeDuration != null) {
            `object`.bookableBeforeDuration?.let { jgen.u(it, "bookable_before_duration") }
        }
        jgen.u(`object`.bookableFromTimestamp, "bookable_from_timestamp")
        jgen.d("can_join_waiting_list", `object`.canJoinWaitingList)
        jgen.u(`object`.cancelBeforeDuration, "cancel_before_duration")
        // The non-null String fields always pass these checks; only classLocation and description
        // can actually be skipped.
        if (`object`.cancelTimeMsg != null) {
            jgen.A("cancel_time_msg", `object`.cancelTimeMsg)
        }
        if (`object`.classLocation != null) {
            jgen.A("class_location", `object`.classLocation)
        }
        jgen.d("covid19_booking_warning_enabled", `object`.covid19BookingWarningEnabled)
        jgen.u(`object`.deleted, "deleted")
        if (`object`.description != null) {
            jgen.A("description", `object`.description)
        }
        jgen.d("enough_credits", `object`.enoughCredits)
        jgen.u(`object`.eventEnd, "event_end")
        if (`object`.eventId != null) {
            jgen.A("event_id", `object`.eventId)
        }
        jgen.u(`object`.eventStart, "event_start")
        if (`object`.externalLink != null) {
            jgen.g("external_link")
            // True makes the nested mapper write its own object boundaries around the link.
            externalLinkMapper.serialize(`object`.externalLink, jgen, true as Boolean)
        }
        jgen.d("is_full", `object`.isFull)
        jgen.d("is_instructor_pic", `object`.isInstructorPic)
        jgen.u(`object`.hideFromClientView, "hide_from_client_view")
        jgen.u(`object`.hideParticipantsAmount, "hide_participants_amount")
        jgen.u(`object`.instructorId, "instructor_id")
        jgen.u(`object`.instructorMemberId, "instructor_member_id")
        if (`object`.instructorName != null) {
            jgen.A("instructor_name", `object`.instructorName)
        }
        if (`object`.instructorPic != null) {
            jgen.A("instructor_pic", `object`.instructorPic)
        }

        if (`object`.instructors != null) {
            val list = `object`.instructors
            // writeListField writes the instructors key and returns the items to emit; null items
            // are skipped, so they vanish on a round trip.
            for (`object_item`: InstructorJsonModel? in ActivityDefinitionUtils.writeListField(jgen, "instructors", list)) {
                if (`object_item` != null) {
                    instructorMapper.serialize(`object_item`, jgen, true)
                }
            }

            // Closes the array that writeListField opened for the items.
            jgen.e()
        }

        jgen.u(`object`.joinable, "joinable")
        jgen.u(`object`.joined, "joined")
        jgen.u(`object`.maxAttendees, "max_attendees")
        jgen.d("is_refundable", `object`.isRefundable)
        jgen.u(`object`.scheduleId, "schedule_id")
        if (`object`.secondInstructorName != null) {
            jgen.A("second_instructor_name", `object`.secondInstructorName)
        }
        jgen.u(`object`.serviceCost, "service_cost")
        if (`object`.serviceName != null) {
            jgen.A("service_name", `object`.serviceName)
        }
        jgen.d("is_too_late", `object`.isTooLate)
        if (writeStartAndEnd) {
            jgen.f()
        }
    }

    /**
     * Nested mappers are looked up once and shared by every instance of this mapper.
     */
    companion object {
        private val externalLinkMapper = LoganSquare.mapperFor(ScheduleEventLinkJsonModel::class.java)
        private val instructorMapper = LoganSquare.mapperFor(InstructorJsonModel::class.java)
    }
}
