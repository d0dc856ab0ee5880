/*
 * Reads and writes a club's home screen settings with Jackson's streaming parser for LoganSquare.
 * parse advances to an object, returns null for anything else, and passes each key and value to
 * parseField. After each value, skipChildren skips any nested value that was left unread.
 * serialize always writes the numbers and flags but leaves out text fields that are null.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** Reads only a JSON object; flags are read from a boolean or from 0/1. */
class `CustomHomeScreenSettingsJsonModel$$JsonObjectMapper` : JsonMapper<CustomHomeScreenSettingsJsonModel>() {
    override fun parse(jp: JsonParser): CustomHomeScreenSettingsJsonModel? {
        val instance = CustomHomeScreenSettingsJsonModel()
        // At the start of a stream there is no current token, so the parser first advances to one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // An array or a scalar in place of the object is skipped and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, steps onto its value and passes the value to parseField.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips a nested object or array value that parseField did not read, so the loop
            // resumes at the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CustomHomeScreenSettingsJsonModel, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "background_color" -> instance.background_color = jp.getValueAsString(null)
            "items_per_row" -> instance.items_per_row = jp.getValueAsInt()
            "horizontal_text_alignment" -> instance.horizontal_text_alignment = jp.getValueAsString(null)
            "text_shadow_enabled" -> instance.text_shadow_enabled = jp.getValueAsBoolean()
            "homescreen_items_shape" -> instance.homescreen_items_shape = jp.getValueAsString(null)
            "header_background_type" -> instance.header_background_type = jp.getValueAsString(null)
            "use_background_image" -> instance.use_background_image = jp.getValueAsBoolean()
            "background_image" -> instance.background_image = jp.getValueAsString(null)
            "background_overlay_color" -> instance.background_overlay_color = jp.getValueAsString(null)
            "background_overlay_opacity" -> instance.background_overlay_opacity = jp.getValueAsDouble().toFloat()
            "homescreen_tile_border_color" -> instance.homescreen_tile_border_color = jp.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object that the caller has already
     * opened.
     */
    override fun serialize(instance: CustomHomeScreenSettingsJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null text field is left out of the output rather than written as JSON null, and
        // reading it back keeps the null default.
        instance.background_color?.let { generator.writeStringField("background_color", it) }
        // Numbers and flags are always written, even when they are 0 or false.
        generator.writeNumberField("items_per_row", instance.items_per_row)
        instance.horizontal_text_alignment?.let { generator.writeStringField("horizontal_text_alignment", it) }
        generator.writeBooleanField("text_shadow_enabled", instance.text_shadow_enabled)
        instance.homescreen_items_shape?.let { generator.writeStringField("homescreen_items_shape", it) }
        instance.header_background_type?.let { generator.writeStringField("header_background_type", it) }
        generator.writeBooleanField("use_background_image", instance.use_background_image)
        instance.background_image?.let { generator.writeStringField("background_image", it) }
        instance.background_overlay_color?.let { generator.writeStringField("background_overlay_color", it) }
        generator.writeNumberField("background_overlay_opacity", instance.background_overlay_opacity)
        instance.homescreen_tile_border_color?.let { generator.writeStringField("homescreen_tile_border_color", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
