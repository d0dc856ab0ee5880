/*
 * Converts ClubLocationJsonModel to and from JSON along the same path as the club feature mapper:
 * parse checks for an object, reads each entry's key and value and skips nested content.
 * parseField keeps only lat and lng as strings, and serialize writes back just the coordinates
 * that are set.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ClubLocationJsonModel$$JsonObjectMapper` : JsonMapper<ClubLocationJsonModel>() {
    override fun parse(jsonParser: JsonParser): ClubLocationJsonModel? {
        val instance = ClubLocationJsonModel()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ClubLocationJsonModel,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        if ("lat".equals(fieldName)) {
            // getValueAsString() also turns a numeric coordinate into text, so "lat": 52.37 is
            // stored as "52.37", while JSON null, an object or an array gives null.
            instance.lat = jsonParser.getValueAsString()
        } else if ("lng".equals(fieldName)) {
            instance.lng = jsonParser.getValueAsString()
        }
    }

    override fun serialize(
        `object`: ClubLocationJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null coordinate is left out rather than written as JSON null, so a model with only lng
        // set produces an object holding just the lng key.
        if (`object`.lat != null) {
            jsonGenerator.writeStringField("lat", `object`.lat!!)
        }
        if (`object`.lng != null) {
            jsonGenerator.writeStringField("lng", `object`.lng!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
