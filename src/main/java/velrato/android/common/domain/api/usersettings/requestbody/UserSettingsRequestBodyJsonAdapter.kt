/*
 * Moshi adapter for the user settings PUT body. It writes an object holding a nested settings
 * object and a timestamp_edit number, and it refuses to read.
 */
package velrato.android.common.domain.api.usersettings.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

/** Writes the settings and their edit time; only ever sent, never read. */
class UserSettingsRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsRequestBody>() {

    /**
     * The nested settings go through whichever adapter this Moshi instance has for
     * UserSettingsJsonModel, so their JSON form follows that adapter.
     */
    private val settingsAdapter: JsonAdapter<UserSettingsJsonModel> =
        moshi.adapter(UserSettingsJsonModel::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): UserSettingsRequestBody =
        throw UnsupportedOperationException("UserSettingsRequestBody is only written")

    override fun toJson(writer: JsonWriter, value_: UserSettingsRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        // The edit time is written exactly as given, with no unit conversion.
        writer.name("timestamp_edit").value(value_.timestamp_edit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSettingsRequestBody)"
}
