/*
 * Converts ScheduleEventLinkJsonModel to and from JSON with Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks the object field by field and
 * hands each value to parseField, which fills the three known keys. serialize writes the same
 * three keys back, and can leave out the braces so a caller can embed them in an object it opened
 * itself.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads only a JSON object; any other starting token yields null rather than an instance.
 */
class `ScheduleEventLinkJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleEventLinkJsonModel>() {
    override fun parse(parser: JsonParser): ScheduleEventLinkJsonModel? {
        val instance = ScheduleEventLinkJsonModel()
        // A parser handed over fresh has no current token yet, so one step forward puts it on the
        // first token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            // Moves from the field name onto its value before parseField reads it.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField did not consume an object or array value, such as one under an unknown
            // key, this skips past it so the next nextToken lands on the next field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ScheduleEventLinkJsonModel, fieldName: String?, parser: JsonParser) {
        // Unknown keys fall through and leave the defaults: empty strings and false.
        when {
            "title" == fieldName -> instance.title = parser.getValueAsString("")
            "url" == fieldName -> instance.url = parser.getValueAsString("")
            "is_visible_before_booking" == fieldName -> instance.isVisibleBeforeBooking = parser.getValueAsBoolean()
        }
    }

    override fun serialize(instance: ScheduleEventLinkJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeStringField("title", instance.title)
        generator.writeStringField("url", instance.url)
        generator.writeBooleanField("is_visible_before_booking", instance.isVisibleBeforeBooking)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
