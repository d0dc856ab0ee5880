/*
 * Maps FlexibleScheduleEventJoinWaitingListJsonModel to and from JSON with Moshi, following the
 * join-event adapter but without a nested event. fromJson collects each recognised key into a
 * nullable local and skips unknown keys. After endObject it throws missingProperty for whichever
 * of day, time_end, time_start, booked and reason was never read. staff_guid is optional and may
 * be null, and toJson emits the six keys in options order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils

@StabilityInferred(parameters = 0)
class FlexibleScheduleEventJoinWaitingListJsonModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FlexibleScheduleEventJoinWaitingListJsonModel>() {
	/**
	 * This order defines the indexes returned by selectName and must match the branches in
	 * fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("day",
			"time_end",
			"time_start",
			"booked",
			"reason",
			"staff_guid")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"day")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
			emptySet(), "booked")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "reason")

	/**
	 * Uses the same String type as stringAdapter, but its null result is kept instead of rejected.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "staff_guid")

	/**
	 * Example: day, time_end, time_start, booked and reason present without staff_guid yields a
	 * model with staff_guid null, while dropping reason from that input throws missingProperty for
	 * reason.
	 */
	override fun fromJson(reader: JsonReader): FlexibleScheduleEventJoinWaitingListJsonModel {
		var day: String? = null
		var timeEnd: String? = null
		var timeStart: String? = null
		var booked: Boolean? = null
		var reason: Int? = null
		var staffGuid: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for a required key throws unexpectedNull immediately, which is
				// distinct from the missingProperty error raised for an absent key.
				0 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
						reader)
				1 -> timeEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_end",
						"time_end", reader)
				2 -> timeStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_start",
						"time_start", reader)
				3 -> booked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("booked",
						"booked", reader)
				4 -> reason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
						"reason", reader)
				5 -> staffGuid = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The unmatched name is consumed before its value, so the loop stays aligned
					// on the next key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Required properties are checked in the order written, so the first missing one in that
		// order is the one reported.
		return FlexibleScheduleEventJoinWaitingListJsonModel(
				day = day ?: throw Util.missingProperty("day", "day", reader),
				time_end = timeEnd ?: throw Util.missingProperty("time_end", "time_end", reader),
				time_start = timeStart ?: throw Util.missingProperty("time_start", "time_start",
						reader),
				booked = booked ?: throw Util.missingProperty("booked", "booked", reader),
				reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
				staff_guid = staffGuid)
	}

	/**
	 * A null model throws rather than producing JSON null, and a null staff_guid is handed to the
	 * nullable adapter.
	 */
	override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventJoinWaitingListJsonModel?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("day")
		stringAdapter.toJson(writer, value_.day)
		writer.name("time_end")
		stringAdapter.toJson(writer, value_.time_end)
		writer.name("time_start")
		stringAdapter.toJson(writer, value_.time_start)
		writer.name("booked")
		booleanAdapter.toJson(writer, value_.booked)
		writer.name("reason")
		intAdapter.toJson(writer, value_.reason)
		writer.name("staff_guid")
		nullableStringAdapter.toJson(writer, value_.staff_guid)
		writer.endObject()
	}

	override fun toString(): String = ActivityDefinitionUtils.buildString(67,
			"GeneratedJsonAdapter(FlexibleScheduleEventJoinWaitingListJsonModel)",
			"StringBuilder(capacity).\u2026builderAction).toString()")
}
