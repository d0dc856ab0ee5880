/*
 * Converts GroupMessageListGetResponse to and from JSON with Moshi. fromJson matches keys through
 * the options table and stores each value in a nullable local, so keys may arrive in any order.
 * After the object closes, it checks that all four scalar fields were seen, then builds the
 * response. toJson writes the five fields in a fixed order, and one long adapter serves both
 * result_count and timestamp.
 */
package velrato.android.common.domain.api.group.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel

class GroupMessageListGetResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GroupMessageListGetResponse>() {
	/**
	 * selectName returns indexes 0 to 4 in this order, and the when branches in fromJson depend on
	 * it, so reordering these names would route values into the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage",
			"result_count", "timestamp", "result")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
			"statuscode")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"statusmessage")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
			"result_count")

	/**
	 * This adapter may return null, so a result that is missing or explicitly null leaves the
	 * response's result as null instead of failing.
	 */
	private val nullableListOfMessageJsonModelAdapter: JsonAdapter<List<MessageJsonModel>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, MessageJsonModel::class.java), emptySet(), "result")

	override fun fromJson(reader: JsonReader): GroupMessageListGetResponse {
		reader.beginObject()
		var statuscode: Int? = null
		var statusmessage: String? = null
		var result_count: Long? = null
		var timestamp: Long? = null
		var result: List<MessageJsonModel>? = null
		while (reader.hasNext()) {
			// If a key appears twice, the later value overwrites the earlier one.
			when (reader.selectName(options)) {
				0 -> {
					statuscode = intAdapter.fromJson(reader)
					// An explicit JSON null for a required field fails here, while still inside
					// the object, and the error names the field.
					if (statuscode == null) {
						throw Util.unexpectedNull("statuscode", "statuscode", reader)
					}
				}
				1 -> {
					statusmessage = stringAdapter.fromJson(reader)
					if (statusmessage == null) {
						throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
					}
				}
				2 -> {
					result_count = longAdapter.fromJson(reader)
					if (result_count == null) {
						throw Util.unexpectedNull("result_count", "result_count", reader)
					}
				}
				3 -> {
					timestamp = longAdapter.fromJson(reader)
					if (timestamp == null) {
						throw Util.unexpectedNull("timestamp", "timestamp", reader)
					}
				}
				4 -> result = nullableListOfMessageJsonModelAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its local null, and these checks report it as a missing
		// property rather than as a null value.
		if (statuscode == null) {
			throw Util.missingProperty("statuscode", "statuscode", reader)
		}
		if (statusmessage == null) {
			throw Util.missingProperty("statusmessage", "statusmessage", reader)
		}
		if (result_count == null) {
			throw Util.missingProperty("result_count", "result_count", reader)
		}
		if (timestamp == null) {
			throw Util.missingProperty("timestamp", "timestamp", reader)
		}
		return GroupMessageListGetResponse(
				statuscode = statuscode,
				statusmessage = statusmessage,
				result_count = result_count,
				timestamp = timestamp,
				result = result
						)
	}

	override fun toJson(writer: JsonWriter, value: GroupMessageListGetResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("statuscode")
		intAdapter.toJson(writer, value.statuscode)
		writer.name("statusmessage")
		stringAdapter.toJson(writer, value.statusmessage)
		writer.name("result_count")
		longAdapter.toJson(writer, value.result_count)
		writer.name("timestamp")
		longAdapter.toJson(writer, value.timestamp)
		writer.name("result")
		// result is written even when it is null, so the output always contains all five keys.
		nullableListOfMessageJsonModelAdapter.toJson(writer, value.result)
		writer.endObject()
	}

	/**
	 * The capacity of 49 is the 21-character prefix plus the 27-character class name plus the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(49) {
		append("GeneratedJsonAdapter(").append("GroupMessageListGetResponse")
		append(')')
	}
}
