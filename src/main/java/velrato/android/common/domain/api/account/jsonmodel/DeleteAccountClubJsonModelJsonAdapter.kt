/*
 * Converts DeleteAccountClubJsonModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each name against prebuilt options and collects the two values into nullable
 * locals. It builds the model only after the object ends, so field order in the JSON does not
 * matter. Unknown names are skipped together with their values. A JSON null in either field, or a
 * missing field, throws an exception that names the field.
 */
package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAccountClubJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountClubJsonModel>() {
    /**
     * selectName returns the index in this list (0 for club_id, 1 for club_name), or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("club_id", "club_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "club_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "club_name")

    override fun fromJson(reader: JsonReader): DeleteAccountClubJsonModel {
        reader.beginObject()
        var club_id: Int? = null
        var club_name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If club_id appears twice, the later value replaces the earlier one.
                    club_id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id", reader)
                }
                1 -> {
                    club_name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_name", "club_name", reader)
                }
            }
        }
        reader.endObject()
        // For input {"club_id": 3}, club_name is still null here, and missingProperty reports
        // club_name.
        return DeleteAccountClubJsonModel(
            club_id = club_id ?: throw Util.missingProperty("club_id", "club_id", reader),
            club_name = club_name ?: throw Util.missingProperty("club_name", "club_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccountClubJsonModel?) {
        if (value_ == null) {
            // A null reference is rejected here, so writing a nullable value needs the adapter
            // wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("club_id")
        this.intAdapter.toJson(writer, value_.club_id)
        writer.name("club_name")
        this.stringAdapter.toJson(writer, value_.club_name)
        writer.endObject()
    }

    /**
     * The capacity 48 matches the result exactly: 20 characters for "GeneratedJsonAdapter", 2 for
     * the parentheses and 26 for "DeleteAccountClubJsonModel".
     */
    override fun toString(): String = buildString(48) {
        this.append("GeneratedJsonAdapter").append("(").append("DeleteAccountClubJsonModel").append(")")
    }
}
