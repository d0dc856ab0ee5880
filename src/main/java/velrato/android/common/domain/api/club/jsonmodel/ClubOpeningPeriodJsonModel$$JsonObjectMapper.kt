/*
 * LoganSquare mapper for one club opening period. parse walks the object and hands each field to
 * parseField. serialize writes all three fields every time, since none of them can be null.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubOpeningPeriodJsonModel$$JsonObjectMapper` : JsonMapper<ClubOpeningPeriodJsonModel>() {
    override fun parse(parser: JsonParser): ClubOpeningPeriodJsonModel? {
        val instance = ClubOpeningPeriodJsonModel()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Any value that is not an object, JSON null included, yields null instead of a period.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /**
     * For a JSON null, getValueAsInt gives 0 and getValueAsString("") gives an empty string, so
     * the model's non-null fields stay non-null. A key not listed here is ignored, and parse skips
     * its value.
     */
    override fun parseField(instance: ClubOpeningPeriodJsonModel, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "day" -> instance.day = parser.getValueAsInt()
            "start" -> instance.start = parser.getValueAsString("")
            "end" -> instance.end = parser.getValueAsString("")
        }
    }

    override fun serialize(instance: ClubOpeningPeriodJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("day", instance.day)
        generator.writeStringField("start", instance.start)
        generator.writeStringField("end", instance.end)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
