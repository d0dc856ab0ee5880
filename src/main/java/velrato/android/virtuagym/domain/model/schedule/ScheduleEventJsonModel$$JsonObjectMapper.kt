/*
 * Converts ScheduleEventJsonModel to and from JSON through LoganSquare's JsonMapper contract using
 * Jackson's streaming parser and generator. parse walks one JSON object token by token and hands
 * each value to parseField, which matches the key against known names and assigns a typed value,
 * ignoring unknown keys. serialize writes the fields in a fixed order, always emitting primitives
 * but omitting null references. Nested external link and instructor objects go to mappers looked
 * up once in the companion.
 */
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
        // A fresh parser has no current token yet, so it is advanced once; when called from
        // another mapper the parser already sits on the value.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any non-object value such as null, a number or an array is skipped and yields null
        // rather than a half-filled model.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token; nextToken moves onto its value, parseField reads
        // it, and skipChildren jumps past an unread nested object or array so the next nextToken
        // lands on the following key.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // For scalars, and for values already consumed up to their closing token, this does
            // nothing, because skipChildren only acts on START_OBJECT or START_ARRAY.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ScheduleEventJsonModel,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("activity_id" == fieldName) {
            // Jackson's getValueAsInt returns 0 for JSON null or a value it cannot convert, the
            // same as the field's default.
            instance.activityId = jp.getValueAsInt()
        } else if ("attendees" == fieldName) {
            instance.attendees = jp.getValueAsInt()
        } else if ("bookable_before_duration" == fieldName) {
            // Unlike the other numeric fields, an explicit JSON null here keeps null instead of
            // becoming 0.
            instance.bookableBeforeDuration = if (jp.getCurrentToken() != JsonToken.VALUE_NULL)
                Integer.valueOf(jp.getValueAsInt())
            else
                null
        } else if ("bookable_from_timestamp" == fieldName) {
            instance.bookableFromTimestamp = jp.getValueAsInt()
        } else if ("can_join_waiting_list" == fieldName) {
            // getValueAsBoolean gives false for JSON null and converts numbers and the strings
            // true and false by Jackson's rules.
            instance.canJoinWaitingList = jp
                .getValueAsBoolean()
        } else if ("cancel_before_duration" == fieldName) {
            instance.cancelBeforeDuration = jp.getValueAsInt()
        } else if ("cancel_time_msg" == fieldName) {
            instance.cancelTimeMsg = jp
                .getValueAsString()
        } else if ("class_location" == fieldName) {
            instance.classLocation = jp
                .getValueAsString()
        } else if ("covid19_booking_warning_enabled" == fieldName) {
            instance.covid19BookingWarningEnabled = jp
                .getValueAsBoolean()
        } else if ("deleted" == fieldName) {
            instance.deleted = jp.getValueAsInt()
        } else if ("description" == fieldName) {
            instance.description = jp
                .getValueAsString()
        } else if ("enough_credits" == fieldName) {
            instance.enoughCredits = jp
                .getValueAsBoolean()
        } else if ("event_end" == fieldName) {
            instance.eventEnd = jp.getValueAsInt()
        } else if ("event_id" == fieldName) {
            instance.eventId = jp
                .getValueAsString()
        } else if ("event_start" == fieldName) {
            instance.eventStart = jp.getValueAsInt()
        } else if ("external_link" == fieldName) {
            // The nested object is read by the mapper for ScheduleEventLinkJsonModel cached in the
            // companion.
            instance.externalLink = externalLinkMapper.parse(jp)
        } else if ("is_full" == fieldName) {
            instance.isFull = jp
                .getValueAsBoolean()
        } else if ("is_instructor_pic" == fieldName) {
            instance.isInstructorPic = jp
                .getValueAsBoolean()
        } else if ("hide_from_client_view" == fieldName) {
            instance.hideFromClientView = jp.getValueAsInt()
        } else if ("hide_participants_amount" == fieldName) {
            instance.hideParticipantsAmount = jp.getValueAsInt()
        } else if ("instructor_id" == fieldName) {
            instance.instructorId = jp.getValueAsInt()
        } else if ("instructor_member_id" == fieldName) {
            instance.instructorMemberId = jp.getValueAsInt()
        } else if ("instructor_name" == fieldName) {
            instance.instructorName = jp
                .getValueAsString()
        } else if ("instructor_pic" == fieldName) {
            instance.instructorPic = jp
                .getValueAsString()
        } else if ("instructors" == fieldName) {
            // The instructors list is non-null, so JSON null keeps the default list and any other
            // value that is not an array is rejected.
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                return
            }
            if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
                // Any other non-array value throws here and aborts parsing the whole event.
                throw NullPointerException()
            }

            // Each element is parsed starting on its own token; the loop stops on END_ARRAY, which
            // the caller's skipChildren leaves alone.
            val arrayList = ArrayList<InstructorJsonModel>()
            while (jp.nextToken() != JsonToken.END_ARRAY) {
                arrayList.add(instructorMapper.parse(jp))
            }

            // The new list replaces the default, so an empty JSON array gives an empty list.
            instance.instructors = arrayList
        } else if ("joinable" == fieldName) {
            instance.joinable = jp.getValueAsInt()
        } else if ("joined" == fieldName) {
            instance.joined = jp.getValueAsInt()
        } else if ("max_attendees" == fieldName) {
            instance.maxAttendees = jp.getValueAsInt()
        } else if ("is_refundable" == fieldName) {
            instance.isRefundable = jp
                .getValueAsBoolean()
        } else if ("schedule_id" == fieldName) {
            instance.scheduleId = jp.getValueAsInt()
        } else if ("second_instructor_name" == fieldName) {
            instance.secondInstructorName = jp
                .getValueAsString()
        } else if ("service_cost" == fieldName) {
            instance.serviceCost = jp.getValueAsInt()
        } else if ("service_name" == fieldName) {
            instance.serviceName = jp
                .getValueAsString()
        } else if ("is_too_late" == fieldName) {
            instance.isTooLate = jp
                .getValueAsBoolean()
        }
    }

    /**
     * writeStartAndEnd set to false lets a caller write these fields into an object it has already
     * opened.
     */
    override fun serialize(`object`: ScheduleEventJsonModel, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        // Primitive fields are always written, so zero and false defaults appear in the output.
        jgen.writeNumberField("activity_id", `object`.activityId)
        jgen.writeNumberField("attendees", `object`.attendees)
        // Omitted when null, so parsing the output leaves bookableBeforeDuration null instead of
        // 0.
        if (`object`.bookableBeforeDuration != null) {
            `object`.bookableBeforeDuration?.let { jgen.writeNumberField("bookable_before_duration", it) }
        }
        jgen.writeNumberField("bookable_from_timestamp", `object`.bookableFromTimestamp)
        jgen.writeBooleanField("can_join_waiting_list", `object`.canJoinWaitingList)
        jgen.writeNumberField("cancel_before_duration", `object`.cancelBeforeDuration)
        if (`object`.cancelTimeMsg != null) {
            jgen.writeStringField("cancel_time_msg", `object`.cancelTimeMsg)
        }
        if (`object`.classLocation != null) {
            jgen.writeStringField("class_location", `object`.classLocation)
        }
        jgen.writeBooleanField("covid19_booking_warning_enabled", `object`.covid19BookingWarningEnabled)
        jgen.writeNumberField("deleted", `object`.deleted)
        if (`object`.description != null) {
            jgen.writeStringField("description", `object`.description)
        }
        jgen.writeBooleanField("enough_credits", `object`.enoughCredits)
        jgen.writeNumberField("event_end", `object`.eventEnd)
        if (`object`.eventId != null) {
            jgen.writeStringField("event_id", `object`.eventId)
        }
        jgen.writeNumberField("event_start", `object`.eventStart)
        if (`object`.externalLink != null) {
            // The key is written first, and the nested mapper, given true, then writes a complete
            // object with its own braces.
            jgen.writeFieldName("external_link")
            externalLinkMapper.serialize(`object`.externalLink, jgen, true)
        }
        jgen.writeBooleanField("is_full", `object`.isFull)
        jgen.writeBooleanField("is_instructor_pic", `object`.isInstructorPic)
        jgen.writeNumberField("hide_from_client_view", `object`.hideFromClientView)
        jgen.writeNumberField("hide_participants_amount", `object`.hideParticipantsAmount)
        jgen.writeNumberField("instructor_id", `object`.instructorId)
        jgen.writeNumberField("instructor_member_id", `object`.instructorMemberId)
        if (`object`.instructorName != null) {
            jgen.writeStringField("instructor_name", `object`.instructorName)
        }
        if (`object`.instructorPic != null) {
            jgen.writeStringField("instructor_pic", `object`.instructorPic)
        }

        if (`object`.instructors != null) {
            val list = `object`.instructors
            // writeListField is relied on to write the key and open the array, returning the items
            // to iterate; null items are skipped and the rest are written as full objects.
            for (`object_item`: InstructorJsonModel? in ActivityDefinitionUtils.writeListField(jgen, "instructors", list)) {
                if (`object_item` != null) {
                    instructorMapper.serialize(`object_item`, jgen, true)
                }
            }

            // Closes the array the loop filled, so an empty list still comes out as an empty
            // array.
            jgen.writeEndArray()
        }

        jgen.writeNumberField("joinable", `object`.joinable)
        jgen.writeNumberField("joined", `object`.joined)
        jgen.writeNumberField("max_attendees", `object`.maxAttendees)
        jgen.writeBooleanField("is_refundable", `object`.isRefundable)
        jgen.writeNumberField("schedule_id", `object`.scheduleId)
        if (`object`.secondInstructorName != null) {
            jgen.writeStringField("second_instructor_name", `object`.secondInstructorName)
        }
        jgen.writeNumberField("service_cost", `object`.serviceCost)
        if (`object`.serviceName != null) {
            jgen.writeStringField("service_name", `object`.serviceName)
        }
        jgen.writeBooleanField("is_too_late", `object`.isTooLate)
        // Closes the object only when this call opened it, matching the check at the start.
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    /**
     * Both mappers are resolved once when the companion loads and are shared by every parse and
     * serialize call.
     */
    companion object {
        private val externalLinkMapper = LoganSquare.mapperFor(ScheduleEventLinkJsonModel::class.java)
        private val instructorMapper = LoganSquare.mapperFor(InstructorJsonModel::class.java)
    }
}
