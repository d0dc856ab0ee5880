/*
 * Reads and writes InstructorJsonModel with LoganSquare's streaming Jackson parser. parse walks
 * the fields of one object and hands each name to parseField, which fills the three known fields.
 * serialize writes those fields back under the same keys.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads only a JSON object; any other starting token yields null rather than an instance.
 */
class `InstructorJsonModel$$JsonObjectMapper` : JsonMapper<InstructorJsonModel>() {
    override fun parse(parser: JsonParser): InstructorJsonModel? {
        val instance = InstructorJsonModel()
        // With a fresh parser no token has been read yet, so the parser moves to the first one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren passes over a whole array or other structured value, so the parser
            // stands after it.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            // Moves from the field name to its value before parseField reads it.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips the contents of an object or array value, for example under an unknown key, so
            // the loop resumes at the next field name.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown names are ignored; name and picture fall back to an empty text when the value is
     * JSON null.
     */
    override fun parseField(instance: InstructorJsonModel, fieldName: String?, parser: JsonParser) {
        when {
            "member_id" == fieldName -> instance.memberId = parser.getValueAsLong()
            "name" == fieldName -> instance.name = parser.getValueAsString("")
            "picture" == fieldName -> instance.picture = parser.getValueAsString("")
        }
    }

    override fun serialize(instance: InstructorJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, the three fields are written into an object that the caller
        // opens and closes.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("member_id", instance.memberId)
        generator.writeStringField("name", instance.name)
        generator.writeStringField("picture", instance.picture)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
