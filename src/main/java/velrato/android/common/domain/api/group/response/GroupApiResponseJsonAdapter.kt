/*
 * Reads and writes GroupApiResponse as an object with a single result key holding an array of
 * groups. Each element is parsed by the adapter Moshi supplies for GroupJsonModel, so per-group
 * errors and defaults come from that adapter. Unknown keys are skipped. A missing result key and
 * an explicit JSON null both produce a null result.
 */
package velrato.android.common.domain.api.group.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel

class GroupApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfGroupJsonModelAdapter: JsonAdapter<List<GroupJsonModel>?> =
            moshi.adapter<List<GroupJsonModel>?>(Types.newParameterizedType(List::class.java, GroupJsonModel::class.java),
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): GroupApiResponse {
        var result: List<GroupJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated result key replaces the earlier list.
                0 -> result = nullableListOfGroupJsonModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupApiResponse(
                result = result
        )
    }

    /**
     * Only a null response object throws. A null result inside it is passed to the list adapter
     * and written as null or dropped, depending on serializeNulls.
     */
    override fun toJson(writer: JsonWriter, value_: GroupApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableListOfGroupJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the label: 21 for the prefix, 16 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GroupApiResponse").append(')')
    }
}
