package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ClubLocationJsonModel$$JsonObjectMapper` : JsonMapper<ClubLocationJsonModel>() {
    /**
     * The token handling matches the feature mapper. Input that is not an object gives null.
     */
    override fun parse(jsonParser: JsonParser): ClubLocationJsonModel? {
        val instance = ClubLocationJsonModel()
        if (jsonParser.g() == null) {
            jsonParser.H()
        }
        if (jsonParser.g() !== JsonToken.START_OBJECT) {
            jsonParser.I()
            return null
        }
        while (jsonParser.H() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            jsonParser.I()
        }
        return instance
    }

    override fun parseField(
        instance: ClubLocationJsonModel,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Only lat and lng are read. Any other key is skipped and leaves that coordinate at its
        // default.
        if ("lat".equals(fieldName)) {
            instance.lat = jsonParser.E()
        } else if ("lng".equals(fieldName)) {
            instance.lng = jsonParser.E()
        }
    }

    /**
     * Unlike the feature mapper, keys are written only for values that are set.
     */
    override fun serialize(
        `object`: ClubLocationJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.x()
        }
        // A null coordinate is left out of the output, not written as a JSON null. The check also
        // keeps the !! below from throwing.
        if (`object`.lat != null) {
            jsonGenerator.A("lat", `object`.lat!!)
        }
        if (`object`.lng != null) {
            jsonGenerator.A("lng", `object`.lng!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
