package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare mapper of the activity previews that a social update row keeps as JSON text; the
 * preview is immutable, so its fields are read first and the instance built at the end.
 */
class `ActivityPreview$$JsonObjectMapper` : JsonMapper<ActivityPreview>() {
    override fun parse(parser: JsonParser): ActivityPreview? {
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        var name: String? = null
        var type = ""
        var reps = ""
        var duration = 0L
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            when (fieldName) {
                "name" -> name = parser.getValueAsString(null)
                "type" -> type = parser.getValueAsString("")
                "reps" -> reps = parser.getValueAsString("")
                "duration" -> duration = parser.getValueAsLong()
            }
            parser.skipChildren()
        }
        return ActivityPreview(name, type, reps, duration)
    }

    // Fields are set all at once in parse, so there is nothing to set one by one.
    override fun parseField(instance: ActivityPreview, fieldName: String?, parser: JsonParser) {}

    override fun serialize(instance: ActivityPreview, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        instance.name?.let { generator.writeStringField("name", it) }
        generator.writeStringField("type", instance.type)
        generator.writeStringField("reps", instance.reps)
        generator.writeNumberField("duration", instance.duration)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
