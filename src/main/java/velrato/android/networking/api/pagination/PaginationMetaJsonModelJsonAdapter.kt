package velrato.android.networking.api.pagination

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class PaginationMetaJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationMetaJsonModel>() {
    /**
     * The model has no properties, so every key of the object is skipped with its value.
     */
    override fun fromJson(reader: JsonReader): PaginationMetaJsonModel {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return PaginationMetaJsonModel()
    }

    override fun toJson(writer: JsonWriter, value_: PaginationMetaJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PaginationMetaJsonModel").append(')')
    }
}
