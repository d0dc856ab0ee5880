/*
 * Converts between JSON objects and ScheduleEventJsonModelRetroFit instances for Moshi, reading
 * and writing 35 fixed keys. fromJson matches each key against the precomputed options table and
 * decodes its value with one of the per-type delegate adapters built at construction. It records
 * which keys arrived in two bitmasks. When every key was present it calls the primary constructor;
 * otherwise it looks up, caches in constructorRef and invokes the synthetic defaults constructor,
 * so the class's own default values fill the gaps. toJson writes every property back under the
 * same names in the same order.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here to resolve the delegate adapters below; the adapter keeps
 * no reference to it.
 */
public class ScheduleEventJsonModelRetroFitJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScheduleEventJsonModelRetroFit>() {
  /**
   * The index of each name is what selectName returns, so this order must match the when branches
   * in fromJson: position 0 is event_id and position 34 is covid19_booking_warning_enabled.
   * Inserting or reordering a name without renumbering the branches would route values into the
   * wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_id", "activity_id",
      "schedule_id", "event_start", "event_end", "attendees", "max_attendees", "joined",
      "joinable", "deleted", "bookable_from_timestamp", "bookable_before_duration",
      "class_location", "location", "description", "enough_credits", "hide_participants_amount",
      "instructor_id", "instructor_member_id", "instructor_name", "instructor_pic", "is_full",
      "is_instructor_pic", "service_cost", "service_name", "is_too_late", "can_join_waiting_list",
      "hide_from_client_view", "cancel_before_duration", "cancel_time_msg", "is_refundable",
      "second_instructor_name", "instructors", "external_link",
      "covid19_booking_warning_enabled")

  /**
   * Shared by event_id, instructor_name, instructor_pic, service_name, cancel_time_msg and
   * second_instructor_name, all of which reject JSON null in fromJson. The last argument is only
   * the JSON name Moshi uses in error messages and does not limit which field may use the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event_id")

  /**
   * Resolved for primitive int and shared by every non-null Int property; the elvis checks in
   * fromJson still turn any null result into an unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "activity_id")

  /**
   * The boxed Integer type lets bookable_before_duration decode from and encode to null, unlike
   * the primitive int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bookable_before_duration")

  /**
   * Used for class_location, location and description, which keep JSON null as Kotlin null instead
   * of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "class_location")

  /**
   * Shared by the eight Boolean properties, each of which fails on JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enough_credits")

  /**
   * The parameterized List type makes Moshi resolve an element adapter for
   * ScheduleEventInstructorJsonModel; the list itself must not be null.
   */
  private val listOfScheduleEventInstructorJsonModelAdapter:
      JsonAdapter<List<ScheduleEventInstructorJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ScheduleEventInstructorJsonModel::class.java), emptySet(), "instructors")

  /**
   * external_link is the only nested object field and may be null or absent.
   */
  private val nullableScheduleEventLinkJsonModelRetroFitAdapter:
      JsonAdapter<ScheduleEventLinkJsonModelRetroFit?> =
      moshi.adapter(ScheduleEventLinkJsonModelRetroFit::class.java, emptySet(), "external_link")

  @Volatile
  private var constructorRef: Constructor<ScheduleEventJsonModelRetroFit>? = null

  /**
   * 52 is only the StringBuilder's initial capacity, enough for the fixed text.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ScheduleEventJsonModelRetroFit").append(')')
  }

  /**
   * Keys may arrive in any order; a JSON null under any non-nullable key aborts the whole parse
   * with a JsonDataException naming the key and reader path.
   */
  override fun fromJson(reader: JsonReader): ScheduleEventJsonModelRetroFit {
    // Locals start with placeholders that matter only when their key is absent: then the
    // placeholder is passed to the synthetic constructor, which ignores it because the matching
    // mask bit is still set. Int and Boolean locals start at 0 or false rather than null because
    // reflection cannot unbox null into a primitive parameter.
    var eventId: String? = null
    var activityId: Int? = 0
    var scheduleId: Int? = 0
    var eventStart: Int? = 0
    var eventEnd: Int? = 0
    var attendees: Int? = 0
    var maxAttendees: Int? = 0
    var joined: Int? = 0
    var joinable: Int? = 0
    var deleted: Int? = 0
    var bookableFromTimestamp: Int? = 0
    var bookableBeforeDuration: Int? = null
    var classLocation: String? = null
    var location: String? = null
    var description: String? = null
    var enoughCredits: Boolean? = false
    var hideParticipantsAmount: Int? = 0
    var instructorId: Int? = 0
    var instructorMemberId: Int? = 0
    var instructorName: String? = null
    var instructorPic: String? = null
    var isFull: Boolean? = false
    var isInstructorPic: Boolean? = false
    var serviceCost: Int? = 0
    var serviceName: String? = null
    var isTooLate: Boolean? = false
    var canJoinWaitingList: Boolean? = false
    var hideFromClientView: Boolean? = false
    var cancelBeforeDuration: Int? = 0
    var cancelTimeMsg: String? = null
    var isRefundable: Boolean? = false
    var secondInstructorName: String? = null
    var instructors: List<ScheduleEventInstructorJsonModel>? = null
    var externalLink: ScheduleEventLinkJsonModelRetroFit? = null
    var covid19BookingWarningEnabled: Boolean? = false
    // Each bit stands for one constructor parameter in declaration order. Bits 0–31 of mask0 cover
    // the first 32 parameters, and bits 0–2 of mask1 cover instructors, external_link and
    // covid19_booking_warning_enabled. Starting at -1 marks every parameter as absent, and each
    // branch clears its own bit when its key is read.
    var mask0 = -1
    var mask1 = -1
    // Fails before any field is read if the current token is not the start of an object.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the position in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their value, nested structures included, so
          // extra fields in the input do not break parsing.
          reader.skipValue()
        }
        0 -> {
          // A repeated key simply overwrites the earlier value, and clearing an already cleared
          // bit changes nothing.
          eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_id",
              "event_id", reader)
          // (1 shl 0).inv() is all ones except bit 0, so the AND clears exactly that bit and
          // leaves the others.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          activityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_id",
              "activity_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          scheduleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule_id",
              "schedule_id", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          eventStart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_start",
              "event_start", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          eventEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_end",
              "event_end", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          attendees = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attendees",
              "attendees", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          maxAttendees = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max_attendees",
              "max_attendees", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          joined = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joined", "joined",
              reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          joinable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinable",
              "joinable", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          deleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted",
              reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          bookableFromTimestamp = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bookable_from_timestamp", "bookable_from_timestamp",
              reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          // An explicit JSON null is kept and still clears bit 11, so a null key passes null while
          // a missing key lets the class default apply.
          bookableBeforeDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          classLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          // A Boolean field must hold true or false; null is rejected here just as for the Int
          // fields.
          enoughCredits = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "enough_credits", "enough_credits", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          hideParticipantsAmount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hide_participants_amount", "hide_participants_amount",
              reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          instructorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructor_id",
              "instructor_id", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          instructorMemberId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("instructor_member_id", "instructor_member_id", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          instructorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "instructor_name", "instructor_name", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          instructorPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "instructor_pic", "instructor_pic", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          isFull = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_full", "is_full",
              reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          isInstructorPic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "is_instructor_pic", "is_instructor_pic", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          serviceCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service_cost",
              "service_cost", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          serviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service_name",
              "service_name", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          isTooLate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_too_late",
              "is_too_late", reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          canJoinWaitingList = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("can_join_waiting_list", "can_join_waiting_list", reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          hideFromClientView = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hide_from_client_view", "hide_from_client_view", reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          cancelBeforeDuration = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cancel_before_duration", "cancel_before_duration", reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          cancelTimeMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cancel_time_msg", "cancel_time_msg", reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          isRefundable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "is_refundable", "is_refundable", reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          secondInstructorName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("second_instructor_name", "second_instructor_name", reader)
          // 1 shl 31 is the sign bit (Int.MIN_VALUE); clearing it is what lets mask0 reach exactly
          // 0 once all 32 keys are seen.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          instructors = listOfScheduleEventInstructorJsonModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("instructors", "instructors", reader)
          // Parameters after the 32nd spill into mask1, restarting at bit 0.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          // Nullable like case 11: an explicit null clears bit 1 and yields null.
          externalLink = nullableScheduleEventLinkJsonModelRetroFitAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          covid19BookingWarningEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("covid19_booking_warning_enabled",
              "covid19_booking_warning_enabled", reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
      }
    }
    // Consumes the closing brace so an enclosing adapter resumes at the right token.
    reader.endObject()
    // mask0 == 0 means all 32 first keys arrived. -8 is binary ...11111000, so mask1 equals it
    // only when its low three bits are cleared. For example, if external_link is missing, bit 1
    // stays set, mask1 is -6, and the reflective path is taken. On the direct path every non-null
    // local has been assigned, so the !! assertions cannot fail.
    if (mask0 == 0 && mask1 == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return ScheduleEventJsonModelRetroFit(
          event_id = eventId!!,
          activity_id = activityId!!,
          schedule_id = scheduleId!!,
          event_start = eventStart!!,
          event_end = eventEnd!!,
          attendees = attendees!!,
          max_attendees = maxAttendees!!,
          joined = joined!!,
          joinable = joinable!!,
          deleted = deleted!!,
          bookable_from_timestamp = bookableFromTimestamp!!,
          bookable_before_duration = bookableBeforeDuration,
          class_location = classLocation,
          location = location,
          description = description,
          enough_credits = enoughCredits!!,
          hide_participants_amount = hideParticipantsAmount!!,
          instructor_id = instructorId!!,
          instructor_member_id = instructorMemberId!!,
          instructor_name = instructorName!!,
          instructor_pic = instructorPic!!,
          is_full = isFull!!,
          is_instructor_pic = isInstructorPic!!,
          service_cost = serviceCost!!,
          service_name = serviceName!!,
          is_too_late = isTooLate!!,
          can_join_waiting_list = canJoinWaitingList!!,
          hide_from_client_view = hideFromClientView!!,
          cancel_before_duration = cancelBeforeDuration!!,
          cancel_time_msg = cancelTimeMsg!!,
          is_refundable = isRefundable!!,
          second_instructor_name = secondInstructorName!!,
          instructors = instructors!!,
          external_link = externalLink,
          covid19_booking_warning_enabled = covid19BookingWarningEnabled!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ScheduleEventJsonModelRetroFit>
          = this.constructorRef ?:
          ScheduleEventJsonModelRetroFit::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, List::class.java, ScheduleEventLinkJsonModelRetroFit::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The signature is the 35 property types followed by two Int masks and
          // DEFAULT_CONSTRUCTOR_MARKER, matching Kotlin's synthetic defaults constructor. It must
          // track the class's constructor exactly, or getDeclaredConstructor throws
          // NoSuchMethodException.
          this.constructorRef = it
      }
      // Values follow parameter order. mask0 and mask1 then tell the constructor which
      // placeholders to replace with defaults, and the final null fills the marker slot.
      return localConstructor.newInstance(eventId, activityId, scheduleId, eventStart, eventEnd,
          attendees, maxAttendees, joined, joinable, deleted, bookableFromTimestamp,
          bookableBeforeDuration, classLocation, location, description, enoughCredits,
          hideParticipantsAmount, instructorId, instructorMemberId, instructorName, instructorPic,
          isFull, isInstructorPic, serviceCost, serviceName, isTooLate, canJoinWaitingList,
          hideFromClientView, cancelBeforeDuration, cancelTimeMsg, isRefundable,
          secondInstructorName, instructors, externalLink, covid19BookingWarningEnabled, mask0,
          mask1, null)
    }
  }

  /**
   * Writes every property unconditionally, in options order; a null value_ throws, so callers
   * needing null support must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ScheduleEventJsonModelRetroFit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output mirrors the input shape, so a written object can be read back by fromJson through the
    // direct-constructor path.
    writer.beginObject()
    writer.name("event_id")
    stringAdapter.toJson(writer, value_.event_id)
    writer.name("activity_id")
    intAdapter.toJson(writer, value_.activity_id)
    writer.name("schedule_id")
    intAdapter.toJson(writer, value_.schedule_id)
    writer.name("event_start")
    intAdapter.toJson(writer, value_.event_start)
    writer.name("event_end")
    intAdapter.toJson(writer, value_.event_end)
    writer.name("attendees")
    intAdapter.toJson(writer, value_.attendees)
    writer.name("max_attendees")
    intAdapter.toJson(writer, value_.max_attendees)
    writer.name("joined")
    intAdapter.toJson(writer, value_.joined)
    writer.name("joinable")
    intAdapter.toJson(writer, value_.joinable)
    writer.name("deleted")
    intAdapter.toJson(writer, value_.deleted)
    writer.name("bookable_from_timestamp")
    intAdapter.toJson(writer, value_.bookable_from_timestamp)
    writer.name("bookable_before_duration")
    // Nullable delegates write JSON null; with serializeNulls off on the JsonWriter, Moshi drops
    // the pending name too, so the key disappears from the output.
    nullableIntAdapter.toJson(writer, value_.bookable_before_duration)
    writer.name("class_location")
    nullableStringAdapter.toJson(writer, value_.class_location)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("enough_credits")
    booleanAdapter.toJson(writer, value_.enough_credits)
    writer.name("hide_participants_amount")
    intAdapter.toJson(writer, value_.hide_participants_amount)
    writer.name("instructor_id")
    intAdapter.toJson(writer, value_.instructor_id)
    writer.name("instructor_member_id")
    intAdapter.toJson(writer, value_.instructor_member_id)
    writer.name("instructor_name")
    stringAdapter.toJson(writer, value_.instructor_name)
    writer.name("instructor_pic")
    stringAdapter.toJson(writer, value_.instructor_pic)
    writer.name("is_full")
    booleanAdapter.toJson(writer, value_.is_full)
    writer.name("is_instructor_pic")
    booleanAdapter.toJson(writer, value_.is_instructor_pic)
    writer.name("service_cost")
    intAdapter.toJson(writer, value_.service_cost)
    writer.name("service_name")
    stringAdapter.toJson(writer, value_.service_name)
    writer.name("is_too_late")
    booleanAdapter.toJson(writer, value_.is_too_late)
    writer.name("can_join_waiting_list")
    booleanAdapter.toJson(writer, value_.can_join_waiting_list)
    writer.name("hide_from_client_view")
    booleanAdapter.toJson(writer, value_.hide_from_client_view)
    writer.name("cancel_before_duration")
    intAdapter.toJson(writer, value_.cancel_before_duration)
    writer.name("cancel_time_msg")
    stringAdapter.toJson(writer, value_.cancel_time_msg)
    writer.name("is_refundable")
    booleanAdapter.toJson(writer, value_.is_refundable)
    writer.name("second_instructor_name")
    stringAdapter.toJson(writer, value_.second_instructor_name)
    writer.name("instructors")
    // Each instructor element is written by the element adapter resolved for
    // ScheduleEventInstructorJsonModel.
    listOfScheduleEventInstructorJsonModelAdapter.toJson(writer, value_.instructors)
    writer.name("external_link")
    // A null link follows the same null handling as bookable_before_duration above.
    nullableScheduleEventLinkJsonModelRetroFitAdapter.toJson(writer, value_.external_link)
    writer.name("covid19_booking_warning_enabled")
    booleanAdapter.toJson(writer, value_.covid19_booking_warning_enabled)
    // Must pair with beginObject above; an unclosed object leaves the writer's document
    // incomplete.
    writer.endObject()
  }
}
