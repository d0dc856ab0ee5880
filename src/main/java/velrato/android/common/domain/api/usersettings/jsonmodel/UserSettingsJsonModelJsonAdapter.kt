/*
 * Hand-written Moshi adapter that converts the settings JSON object to and from a map of setting
 * names to integers. Reading keeps the numeric values in the order they arrive and drops the rest.
 * Writing emits each map entry as a number.
 */
package velrato.android.common.domain.api.usersettings.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads the settings object key by key; values that are not numbers (a setting the app has no use
 * for) are skipped.
 */
class UserSettingsJsonModelJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<UserSettingsJsonModel>() {

    override fun fromJson(reader: JsonReader): UserSettingsJsonModel {
        // A LinkedHashMap keeps the server's key order, so settings written back come out in the
        // order they were read.
        val settings = LinkedHashMap<String, Int>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A number that is not a whole int, such as 1.5, makes nextInt throw. A repeated key
            // keeps its last value.
            if (reader.peek() == JsonReader.Token.NUMBER) {
                settings[name] = reader.nextInt()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return UserSettingsJsonModel(settings)
    }

    override fun toJson(writer: JsonWriter, value_: UserSettingsJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.settings.forEach { (name, value) -> writer.name(name).value(value) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSettingsJsonModel)"
}
