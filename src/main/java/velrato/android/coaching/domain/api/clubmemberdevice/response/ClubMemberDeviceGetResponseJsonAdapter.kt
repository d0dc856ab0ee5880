/*
 * Reads and writes the device page response with Moshi, handing each field to a nested adapter
 * taken from the given Moshi instance. Reading matches keys by their position in the options list
 * and skips unknown keys. It requires status to be present and non-null, while result may be
 * absent or null. Writing always emits both keys.
 */
package velrato.android.coaching.domain.api.clubmemberdevice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.coaching.domain.api.clubmemberdevice.jsonmodel.ClubMemberDeviceJsonModel
import velrato.android.common.data.api.pagination.PaginationStatusJsonModel

class ClubMemberDeviceGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberDeviceGetResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("status", "result")

    @JvmField
    val paginationStatusJsonModelAdapter: JsonAdapter<PaginationStatusJsonModel> =
        moshi.adapter(PaginationStatusJsonModel::class.java, emptySet(), "status")

    @JvmField
    val nullableListOfClubMemberDeviceJsonModelAdapter: JsonAdapter<List<ClubMemberDeviceJsonModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ClubMemberDeviceJsonModel::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): ClubMemberDeviceGetResponse {
        reader.beginObject()
        var status: PaginationStatusJsonModel? = null
        var result: List<ClubMemberDeviceJsonModel>? = null
        while (reader.hasNext()) {
            // selectName gives the index into options: 0 for status, 1 for result, or -1 for any
            // other key, whose name and value are both skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                0 -> status = paginationStatusJsonModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> result = nullableListOfClubMemberDeviceJsonModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing status key fails here, after the whole object is read, while an explicit JSON
        // null for status already failed inside the loop.
        return ClubMemberDeviceGetResponse(
            status ?: throw Util.missingProperty("status", "status", reader),
            result
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClubMemberDeviceGetResponse?) {
        // Null values are refused, and wrapping the adapter with nullSafe lets a null be written
        // as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        paginationStatusJsonModelAdapter.toJson(writer, value_.status)
        writer.name("result")
        // A null result is written as JSON null rather than left out.
        nullableListOfClubMemberDeviceJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ClubMemberDeviceGetResponse").append(')')
    }
}
