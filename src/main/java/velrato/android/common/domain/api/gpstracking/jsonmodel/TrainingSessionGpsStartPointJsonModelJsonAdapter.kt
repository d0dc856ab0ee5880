/*
 * Converts TrainingSessionGpsStartPointJsonModel to and from a JSON object keyed lat, lng and alt.
 * Coordinates are read and written through a Double adapter and altitude through an Int adapter,
 * both obtained from the given Moshi at construction. fromJson collects the keys in any order and
 * skips names it does not know. It creates the model only when all three keys were present with
 * non-null values. toJson writes lat, lng and alt in that order.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrainingSessionGpsStartPointJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrainingSessionGpsStartPointJsonModel>() {
    /**
     * Positions here must match the when branches in fromJson: 0 is lat, 1 is lng and 2 is alt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lat", "lng", "alt"
    )

    /**
     * This Double adapter is shared by lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "alt")

    override fun fromJson(reader: JsonReader): TrainingSessionGpsStartPointJsonModel {
        // Each local stays null until its key is read; a repeated key keeps only its last value.
        var lat: Double? = null
        var lng: Double? = null
        var alt: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws here instead of being stored.
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                2 -> alt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alt", "alt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key fails here; for example, {"lat":1.5,"lng":2.5} throws for alt.
        return TrainingSessionGpsStartPointJsonModel(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            alt = alt ?: throw Util.missingProperty("alt", "alt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrainingSessionGpsStartPointJsonModel?) {
        // Null cannot be written by this adapter directly; the exception message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("alt")
        intAdapter.toJson(writer, value_.alt)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("TrainingSessionGpsStartPointJsonModel")
        append(')')
    }
}
