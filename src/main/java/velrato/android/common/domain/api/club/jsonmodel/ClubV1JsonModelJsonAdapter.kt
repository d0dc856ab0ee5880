/*
 * Converts club JSON to and from ClubV1JsonModel. fromJson fills a new model key by key, matching
 * names against options, and hands the nested gps_location object to readLocation, which uses
 * locationOptions the same way. toJson always writes all six keys in one fixed order, with the
 * location as a nested object or null. Unknown keys are skipped at both levels, so extra server
 * fields do no harm.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ClubV1JsonModel. Absent keys keep the defaults of a fresh model; the location
 * is read here as its two text coordinates.
 */
class ClubV1JsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ClubV1JsonModel>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("club_id", "name", "address", "city", "logo_url", "gps_location")
    private val locationOptions: JsonReader.Options = JsonReader.Options.of("lat", "lng")
    /**
     * One adapter from the Moshi instance serves every text field, including lat and lng.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "club_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ClubV1JsonModel {
        val club = ClubV1JsonModel()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // club_id and name may not be null: a null result throws through
                // Util.unexpectedNull instead of keeping the model default.
                0 -> club.club_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id", reader)
                1 -> club.name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // nullSafe lets an explicit JSON null set these fields to null.
                2 -> club.address = stringAdapter.nullSafe().fromJson(reader)
                3 -> club.city = stringAdapter.nullSafe().fromJson(reader)
                4 -> club.logo_url = stringAdapter.nullSafe().fromJson(reader)
                5 -> club.gps_location = readLocation(reader)
                -1 -> {
                    // selectName gives -1 for a name not in options; the name and its value must
                    // both be consumed, or the next hasNext and selectName would read the wrong
                    // token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return club
    }

    private fun readLocation(reader: JsonReader): ClubLocationJsonModel? {
        // A JSON null location is consumed and yields a null field without creating a location.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val location = ClubLocationJsonModel()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(locationOptions)) {
                0 -> location.lat = stringAdapter.nullSafe().fromJson(reader)
                1 -> location.lng = stringAdapter.nullSafe().fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return location
    }

    /**
     * Only a non-null model can be written; a nullable value needs the nullSafe wrapper the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: ClubV1JsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("club_id")
        // The keys are written even when a nullable value is null, so the output always has the
        // same six keys.
        longAdapter.toJson(writer, value_.club_id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.nullSafe().toJson(writer, value_.address)
        writer.name("city")
        stringAdapter.nullSafe().toJson(writer, value_.city)
        writer.name("logo_url")
        stringAdapter.nullSafe().toJson(writer, value_.logo_url)
        writer.name("gps_location")
        // Copying to a local value lets the null check hold for the reads below.
        val location = value_.gps_location
        if (location == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("lat").value(location.lat)
            writer.name("lng").value(location.lng)
            writer.endObject()
        }
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 15
     * for "ClubV1JsonModel" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClubV1JsonModel").append(')')
    }
}
