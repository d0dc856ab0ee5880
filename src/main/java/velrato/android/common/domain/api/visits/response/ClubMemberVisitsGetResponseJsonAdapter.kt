/*
 * Moshi adapter for one page of club member visits. Reading walks the object once and matches each
 * name against a fixed options table. Status and result are handed to adapters taken from the
 * Moshi instance, and every other name is skipped along with its value. Writing puts status first,
 * then result.
 */
package velrato.android.common.domain.api.visits.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.data.api.pagination.PaginationStatusJsonModel
import velrato.android.common.domain.api.visits.jsonmodel.ClubMemberVisitsJsonModel

/**
 * Reads and writes ClubMemberVisitsGetResponse. status is required; result may be absent or null;
 * unknown names (timestamp) are skipped.
 */
class ClubMemberVisitsGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberVisitsGetResponse>() {
    /**
     * The option indices follow this order, 0 for status and 1 for result, which is what the when
     * in fromJson expects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

    private val statusAdapter: JsonAdapter<PaginationStatusJsonModel> =
        moshi.adapter(PaginationStatusJsonModel::class.java, setOf(), "status")

    /**
     * Building the type with Types lets Moshi find an adapter for a list of visits instead of a
     * raw List.
     */
    private val resultAdapter: JsonAdapter<List<ClubMemberVisitsJsonModel>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ClubMemberVisitsJsonModel::class.java), setOf(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(ClubMemberVisitsGetResponse)"

    override fun fromJson(reader: JsonReader): ClubMemberVisitsGetResponse {
        var status: PaginationStatusJsonModel? = null
        var result: List<ClubMemberVisitsJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null status fails here at once. If status appears twice, the last
                // value wins.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> result = resultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"result":[]} reaches this point with status still null and throws a
        // missing-property error. {"status":{...}} alone gives a null result.
        return ClubMemberVisitsGetResponse(status ?: throw Util.missingProperty("status", "status", reader), result)
    }

    override fun toJson(writer: JsonWriter, value: ClubMemberVisitsGetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
