/*
 * Converts TrainingSessionGpsPointJsonModel to and from a JSON object keyed lat, lng, alt and ts.
 * fromJson accepts the keys in any order, collecting them into nullable locals and skipping
 * unknown keys. It builds the model only after the object closes and all four keys have been seen.
 * toJson always writes the four keys in the same fixed order. The Int and Long values pass through
 * adapters taken once from the supplied Moshi.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrainingSessionGpsPointJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrainingSessionGpsPointJsonModel>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 3 must keep the same
     * order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lat", "lng", "alt", "ts"
    )

    /**
     * One Int adapter serves all three of lat, lng and alt.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lat")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ts")

    override fun fromJson(reader: JsonReader): TrainingSessionGpsPointJsonModel {
        // Null means the key has not been read yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var lat: Int? = null
        var lng: Int? = null
        var alt: Int? = null
        var ts: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, because every model field is
                // non-null.
                0 -> lat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                2 -> alt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alt", "alt", reader)
                3 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key missing from the input throws here; for example, {"lat":1,"lng":2,"alt":3}
        // fails on ts.
        return TrainingSessionGpsPointJsonModel(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            alt = alt ?: throw Util.missingProperty("alt", "alt", reader),
            ts = ts ?: throw Util.missingProperty("ts", "ts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrainingSessionGpsPointJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Field order in the output is fixed, whatever order the input had.
        writer.beginObject()
        writer.name("lat")
        intAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        intAdapter.toJson(writer, value_.lng)
        writer.name("alt")
        intAdapter.toJson(writer, value_.alt)
        writer.name("ts")
        longAdapter.toJson(writer, value_.ts)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("TrainingSessionGpsPointJsonModel")
        append(')')
    }
}
