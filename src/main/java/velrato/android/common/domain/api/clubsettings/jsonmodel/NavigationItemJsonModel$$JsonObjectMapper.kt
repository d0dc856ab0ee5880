/*
 * Reads and writes one home screen tile with Jackson's streaming parser for LoganSquare. parse
 * advances to an object, returns null for anything else, passes each key and value to parseField,
 * and skips nested values that were left unread. serialize always writes id, visibility, enabled,
 * deleted and sort_order, and leaves out null text fields.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** Reads only a JSON object; flags are read from a boolean or from 0/1. */
class `NavigationItemJsonModel$$JsonObjectMapper` : JsonMapper<NavigationItemJsonModel>() {
    override fun parse(jp: JsonParser): NavigationItemJsonModel? {
        val instance = NavigationItemJsonModel()
        // At the start of a stream there is no current token, so the parser first advances to one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A non-object value is skipped and yields null instead of an empty tile.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips an object or array value that parseField did not read, so the next token is
            // the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NavigationItemJsonModel, fieldName: String?, jp: JsonParser) {
        // JSON null or non-scalar text gives null. Keys not listed here leave the model defaults
        // in place.
        when (fieldName) {
            "id" -> instance.id = jp.getValueAsLong()
            "title" -> instance.title = jp.getValueAsString(null)
            "url" -> instance.url = jp.getValueAsString(null)
            "image" -> instance.image = jp.getValueAsString(null)
            "background_image" -> instance.background_image = jp.getValueAsString(null)
            "background_color" -> instance.background_color = jp.getValueAsString(null)
            "visibility" -> instance.visibility = jp.getValueAsInt()
            "enabled" -> instance.enabled = jp.getValueAsBoolean()
            "deleted" -> instance.deleted = jp.getValueAsBoolean()
            "sort_order" -> instance.sort_order = jp.getValueAsInt()
        }
    }

    override fun serialize(instance: NavigationItemJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("id", instance.id)
        // Null text fields are left out of the output rather than written as JSON null.
        instance.title?.let { generator.writeStringField("title", it) }
        instance.url?.let { generator.writeStringField("url", it) }
        instance.image?.let { generator.writeStringField("image", it) }
        instance.background_image?.let { generator.writeStringField("background_image", it) }
        instance.background_color?.let { generator.writeStringField("background_color", it) }
        generator.writeNumberField("visibility", instance.visibility)
        generator.writeBooleanField("enabled", instance.enabled)
        generator.writeBooleanField("deleted", instance.deleted)
        generator.writeNumberField("sort_order", instance.sort_order)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
