/*
 * Reads and writes a club goal with Jackson's streaming parser for LoganSquare. parse positions
 * the parser on an object, then loops over the keys, handing each value to parseField and skipping
 * whatever that leaves unread. serialize writes all five fields, and can wrap them in braces.
 */
package velrato.android.common.domain.api.clubgoal

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubGoalJsonModel$$JsonObjectMapper` : JsonMapper<ClubGoalJsonModel>() {
    override fun parse(parser: JsonParser): ClubGoalJsonModel? {
        val instance = ClubGoalJsonModel()
        // At the start of a stream no token is current yet, so the parser must first advance to
        // one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // Anything other than an object, such as an array or a scalar, is skipped and yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads one key, steps onto its value, and lets parseField take the value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips an object or array value that parseField did not read, such as an unknown
            // key's object, so the next token is the next key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubGoalJsonModel, fieldName: String?, parser: JsonParser) {
        when {
            "enabled" == fieldName -> instance.enabled = parser.getValueAsBoolean()
            "id" == fieldName -> instance.id = parser.getValueAsLong()
            "order" == fieldName -> instance.order = parser.getValueAsLong()
            "name" == fieldName -> instance.name = parser.getValueAsString("")
            "technical_name" == fieldName -> instance.technical_name = parser.getValueAsString("")
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object that the caller has already
     * opened.
     */
    override fun serialize(instance: ClubGoalJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeBooleanField("enabled", instance.enabled)
        generator.writeNumberField("id", instance.id)
        generator.writeNumberField("order", instance.order)
        generator.writeStringField("name", instance.name)
        generator.writeStringField("technical_name", instance.technical_name)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
