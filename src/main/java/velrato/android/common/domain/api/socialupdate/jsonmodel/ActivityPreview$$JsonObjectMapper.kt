/*
 * Reads and writes ActivityPreview through Jackson's streaming parser and generator for
 * LoganSquare. parse collects the eight known keys into locals that start at the same defaults as
 * the data class, so an absent key gives the same value as the Moshi adapter does. serialize
 * writes the fields back and leaves out null strings. A parse of that output therefore gives back
 * equal nulls.
 */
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
        // At top level the parser may not have read its first token yet. Nested inside another
        // object, it already sits on START_OBJECT, so it advances only when there is no current
        // token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // A value that is not an object yields null. skipChildren passes over a whole array, and
        // for a scalar such as JSON null it does nothing.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        var name: String? = null
        var type = ""
        var reps = ""
        var duration = 0L
        var thumb: String? = null
        var thumbFemale: String? = null
        var actId = 0L
        var steps = 0L
        // Each round stops on a field name, and the next line moves to that field's value. The
        // loop ends at the matching END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            when (fieldName) {
                "name" -> name = parser.getValueAsString(null)
                "type" -> type = parser.getValueAsString("")
                "reps" -> reps = parser.getValueAsString("")
                "duration" -> duration = parser.getValueAsLong()
                "thumb" -> thumb = parser.getValueAsString(null)
                "thumb_female" -> thumbFemale = parser.getValueAsString(null)
                "act_id" -> actId = parser.getValueAsLong()
                "steps" -> steps = parser.getValueAsLong()
            }
            // Skips a nested object or array value, whether its key is known or not, so the next
            // round starts at a field name. It does nothing after a scalar.
            parser.skipChildren()
        }
        return ActivityPreview(name, type, reps, duration, thumb, thumbFemale, actId, steps)
    }

    // Fields are set all at once in parse, so there is nothing to set one by one.
    override fun parseField(instance: ActivityPreview, fieldName: String?, parser: JsonParser) {}

    override fun serialize(instance: ActivityPreview, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null name, thumb or thumb_female is left out entirely, and parse reads the absent key
        // back as null.
        instance.name?.let { generator.writeStringField("name", it) }
        generator.writeStringField("type", instance.type)
        generator.writeStringField("reps", instance.reps)
        // The numeric fields are always written, 0 included, and actId goes out under the key
        // act_id that parse reads.
        generator.writeNumberField("duration", instance.duration)
        instance.thumb?.let { generator.writeStringField("thumb", it) }
        instance.thumb_female?.let { generator.writeStringField("thumb_female", it) }
        generator.writeNumberField("act_id", instance.actId)
        generator.writeNumberField("steps", instance.steps)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
