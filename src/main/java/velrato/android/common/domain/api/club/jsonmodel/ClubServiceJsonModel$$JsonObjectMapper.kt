/*
 * LoganSquare mapper for one club service, built like the opening-period mapper. parse walks the
 * object through parseField, and serialize writes id and name unconditionally because the model
 * keeps both non-null.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubServiceJsonModel$$JsonObjectMapper` : JsonMapper<ClubServiceJsonModel>() {
    override fun parse(parser: JsonParser): ClubServiceJsonModel? {
        val instance = ClubServiceJsonModel()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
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
     * A null or non-numeric id reads as 0, and a null name reads as an empty string; parse skips
     * keys other than these two.
     */
    override fun parseField(instance: ClubServiceJsonModel, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "id" -> instance.id = parser.getValueAsLong()
            "name" -> instance.name = parser.getValueAsString("")
        }
    }

    override fun serialize(instance: ClubServiceJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // An unset service is written as id 0 and name "", which parseField reads back to the same
        // values.
        generator.writeNumberField("id", instance.id)
        generator.writeStringField("name", instance.name)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
