/*
 * Reads and writes a heart-rate sample as a JSON object with the fields heartRate and offset,
 * using Jackson's streaming parser and generator. parse walks the object's fields and hands each
 * one to parseField, which sets the two known fields and ignores the rest. serialize writes both
 * fields, and writes the braces only when asked.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HeartRateJsonModel$$JsonObjectMapper` : JsonMapper<HeartRateJsonModel>() {
    override fun parse(parser: JsonParser): HeartRateJsonModel? {
        val instance = HeartRateJsonModel()
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // Any input that is not an object is skipped whole and yields null.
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

    override fun parseField(instance: HeartRateJsonModel, fieldName: String?, parser: JsonParser) {
        when {
            "heartRate" == fieldName -> instance.heartRate = parser.getValueAsInt()
            "offset" == fieldName -> instance.offset = parser.getValueAsLong()
        }
    }

    override fun serialize(instance: HeartRateJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("heartRate", instance.heartRate)
        generator.writeNumberField("offset", instance.offset)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
