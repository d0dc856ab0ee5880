/*
 * Converts UserSettingsGetResponse to and from JSON, handing each field to a nested adapter
 * obtained from Moshi. fromJson matches each key against a prebuilt name table, skips unknown
 * keys, rejects explicit nulls and, once the object closes, throws if either field never appeared.
 * toJson writes status then result and refuses a null value.
 */
package velrato.android.common.domain.api.usersettings.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.common.data.api.pagination.PaginationStatusJsonModel
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

class UserSettingsGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsGetResponse>() {
    /**
     * The index order matters: selectName returns 0 for "status" and 1 for "result", which the
     * when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

    /**
     * The nested adapters are looked up once, when this adapter is built, not on every parse.
     */
    private val paginationStatusJsonModelAdapter: JsonAdapter<PaginationStatusJsonModel> =
        moshi.adapter<PaginationStatusJsonModel>(PaginationStatusJsonModel::class.java,
            emptySet(), "status")

    private val userSettingsJsonModelAdapter: JsonAdapter<UserSettingsJsonModel> =
        moshi.adapter<UserSettingsJsonModel>(UserSettingsJsonModel::class.java, emptySet(),
            "result")

    override fun fromJson(reader: JsonReader): UserSettingsGetResponse {
        // These stay null until their key is read; if a key repeats, the last value wins.
        var status: PaginationStatusJsonModel? = null
        var result: UserSettingsJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull instead of being stored.
                0 -> status = paginationStatusJsonModelAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("status", "status", reader)
                1 -> result = userSettingsJsonModelAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value must be skipped to keep the reader
                    // positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty; for example, {"status":{...}} alone
        // fails on result.
        return UserSettingsGetResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSettingsGetResponse?) {
        // Null values are only handled when this adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        paginationStatusJsonModelAdapter.toJson(writer, value_.status)
        writer.name("result")
        userSettingsJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The 45 is only the builder's initial capacity and does not change the text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserSettingsGetResponse").append(')')
    }
}
