/*
 * Maps BannerJsonModel to and from JSON through Jackson's streaming parser and generator, under
 * the LoganSquare mapper contract. parse walks one object key by key and hands each value to
 * parseField, which assigns recognised keys onto a fresh instance; serialize writes the fields
 * back, optionally wrapped in object start and end markers.
 */
package velrato.android.common.domain.api.banner.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BannerJsonModel$$JsonObjectMapper` : JsonMapper<BannerJsonModel>() {
    override fun parse(parser: JsonParser): BannerJsonModel? {
        val instance = BannerJsonModel()
        // A parser fresh from its source sits before the first token, so it is advanced once; one
        // already on a token is used in place, letting this run inside an enclosing parse.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // A non-object value, such as a JSON null or an array, is skipped whole and yields null
        // instead of a banner.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Steps over an object or array value that parseField did not consume, so nested
            // content cannot derail the key loop; on scalars it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Unlisted keys leave the defaults untouched. Only valid_from and valid_till turn a JSON null
     * into Kotlin null; other numbers go through the parser's getValueAs conversion.
     */
    override fun parseField(instance: BannerJsonModel, fieldName: String?, parser: JsonParser) {
        when {
            "app_link" == fieldName -> instance.app_link = parser.getValueAsString()
            "app_link_data" == fieldName -> instance.app_link_data = parser.getValueAsString()
            "club_id" == fieldName -> instance.club_id = parser.getValueAsLong()
            "deleted" == fieldName -> instance.deleted = parser.getValueAsInt()
            "id" == fieldName -> instance.id = parser.getValueAsLong()
            "image" == fieldName -> instance.image = parser.getValueAsString()
            "link" == fieldName -> instance.link = parser.getValueAsString()
            "target" == fieldName -> instance.target = parser.getValueAsInt()
            "timestamp_created" == fieldName -> instance.timestamp_created = parser.getValueAsLong()
            "timestamp_edit" == fieldName -> instance.timestamp_edit = parser.getValueAsLong()
            "title" == fieldName -> instance.title = parser.getValueAsString()
            "valid_from" == fieldName -> instance.valid_from = if (parser.getCurrentToken() == JsonToken.VALUE_NULL) null else parser.getValueAsLong()
            "valid_till" == fieldName -> instance.valid_till = if (parser.getCurrentToken() == JsonToken.VALUE_NULL) null else parser.getValueAsLong()
        }
    }

    /**
     * Passing false lets a caller emit these fields inside an object it has already opened.
     */
    override fun serialize(instance: BannerJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (instance.app_link != null) {
            generator.writeStringField("app_link", instance.app_link)
        }
        if (instance.app_link_data != null) {
            generator.writeStringField("app_link_data", instance.app_link_data)
        }
        generator.writeNumberField("club_id", instance.club_id)
        generator.writeNumberField("deleted", instance.deleted)
        generator.writeNumberField("id", instance.id)
        if (instance.image != null) {
            generator.writeStringField("image", instance.image)
        }
        if (instance.link != null) {
            generator.writeStringField("link", instance.link)
        }
        generator.writeNumberField("target", instance.target)
        generator.writeNumberField("timestamp_created", instance.timestamp_created)
        generator.writeNumberField("timestamp_edit", instance.timestamp_edit)
        if (instance.title != null) {
            generator.writeStringField("title", instance.title)
        }
        // valid_from and valid_till are omitted when null, so after a round trip parse leaves them
        // at their null default.
        if (instance.valid_from != null) {
            generator.writeNumberField("valid_from", instance.valid_from ?: 0)
        }
        if (instance.valid_till != null) {
            generator.writeNumberField("valid_till", instance.valid_till ?: 0)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
