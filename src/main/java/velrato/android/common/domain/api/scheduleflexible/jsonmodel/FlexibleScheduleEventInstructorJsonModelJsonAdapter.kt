/*
 * Converts between JSON objects and FlexibleScheduleEventInstructorJsonModel with Moshi. It reads
 * six known keys and skips any others. fromJson records which of avatar, avatar_id, member_id and
 * name were read by clearing one bit each in mask0. When all four were read it calls the plain
 * constructor; otherwise it uses a cached reflective constructor that fills the unread ones from
 * their Kotlin defaults. staff_guid and color must be present in every case, and toJson writes all
 * six keys in a fixed order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class FlexibleScheduleEventInstructorJsonModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FlexibleScheduleEventInstructorJsonModel>() {
	/**
	 * selectName returns the position of a key in this list, so this order must match the numbered
	 * branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("avatar",
			"avatar_id",
			"member_id",
			"name",
			"staff_guid",
			"color")

	/**
	 * One String adapter serves all five string properties, and fromJson rejects the null it gives
	 * for an explicit JSON null.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"avatar")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
			emptySet(), "member_id")

	/**
	 * Filled on the first read that misses a defaulted property, so later reads skip the
	 * reflective lookup; concurrent first reads may each do the lookup before one of them stores
	 * it.
	 */
	@Volatile
	private var constructorRef: Constructor<FlexibleScheduleEventInstructorJsonModel>? = null

	override fun fromJson(reader: JsonReader): FlexibleScheduleEventInstructorJsonModel {
		// Starts at 0L rather than null so a non-null placeholder can be passed when member_id is
		// absent and its default applies; mask0 starts with every bit set, meaning no defaulted
		// property has been read yet.
		var member_id: Long? = 0L
		var mask0 = -1
		var avatar: String? = null
		var avatar_id: String? = null
		var name: String? = null
		var staff_guid: String? = null
		var color: String? = null
		reader.beginObject()
		// A key that appears twice is read twice, and the later value wins.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Keys not in options are consumed together with their values, so extra fields
					// never fail the parse.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit null throws here, whereas an absent key leaves bit 0 set and
					// lets the default apply.
					avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
							"avatar", reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					avatar_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar_id",
							"avatar_id", reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					member_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id",
							"member_id", reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
							"name", reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				// staff_guid and color clear no bit because they have no default; if either is
				// absent, the error is raised after the object ends.
				4 -> {
					staff_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staff_guid",
							"staff_guid", reader)
				}
				5 -> {
					color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
							"color", reader)
				}
			}
		}
		reader.endObject()
		// All four defaulted properties were present: call the primary constructor directly.
		if (mask0 == 0xfffffff0.toInt()) {
			// The casts cannot fail here, because a bit is cleared only after its variable has
			// been assigned a non-null value.
			return FlexibleScheduleEventInstructorJsonModel(avatar as String, avatar_id as String, member_id!!,
					name as String,
					staff_guid ?: throw Util.missingProperty("staff_guid", "staff_guid", reader),
					color ?: throw Util.missingProperty("color", "color", reader))
		} else {
			// Example: with only avatar and name read, bits 0 and 3 are cleared, so mask0 is
			// 0xfffffff6. Bits 1 and 2 stay set, so avatar_id and member_id take their defaults,
			// and the null and 0L passed for them are ignored.
			@Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
			FlexibleScheduleEventInstructorJsonModel::class.java.getDeclaredConstructor(
					String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
					String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			return localConstructor.newInstance(avatar, avatar_id, member_id, name,
					staff_guid ?: throw Util.missingProperty("staff_guid", "staff_guid", reader),
					color ?: throw Util.missingProperty("color", "color", reader),
					mask0, null)
		}
	}

	/**
	 * A null model throws here rather than being written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventInstructorJsonModel?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("avatar")
		stringAdapter.toJson(writer, value_.avatar)
		writer.name("avatar_id")
		stringAdapter.toJson(writer, value_.avatar_id)
		writer.name("member_id")
		longAdapter.toJson(writer, value_.member_id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("staff_guid")
		stringAdapter.toJson(writer, value_.staff_guid)
		writer.name("color")
		stringAdapter.toJson(writer, value_.color)
		writer.endObject()
	}

	override fun toString(): String = ActivityDefinitionUtils.buildString(62,
			"GeneratedJsonAdapter(FlexibleScheduleEventInstructorJsonModel)",
			"StringBuilder(capacity).\u2026builderAction).toString()")
}
