package velrato.android.common.domain.api.banner.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads only a JSON object; any other starting token yields null rather than an instance.
 */
class `BannerJsonModel$$JsonObjectMapper` : JsonMapper<BannerJsonModel>() {
    override fun parse(parser: JsonParser): BannerJsonModel? {
        val instance = BannerJsonModel()
        // At top level the parser may not have advanced yet, so one token is read before checking
        // for START_OBJECT.
        if (parser.g() == null) {
            parser.H()
        }

        // Skips the unexpected value so the parser remains positioned after it.
        if (parser.g() != JsonToken.START_OBJECT) {
            parser.I()
            return null
        }
        // Each pass reads a field name, moves to its value, parses it, then skips any unread
        // children so nested values of unknown keys are passed over.
        while (parser.H() != JsonToken.END_OBJECT) {
            val fieldName = parser.f()
            parser.H()
            parseField(instance, fieldName, parser)
            parser.I()
        }
        return instance
    }

    /**
     * Unknown field names fall through the when and are ignored.
     */
    override fun parseField(instance: BannerJsonModel, fieldName: String?, parser: JsonParser) {
        when {
            "app_link" == fieldName -> instance.app_link = parser.E()
            "app_link_data" == fieldName -> instance.app_link_data = parser.E()
            "club_id" == fieldName -> instance.club_id = parser.B()
            "deleted" == fieldName -> instance.deleted = parser.z()
            "id" == fieldName -> instance.id = parser.B()
            "image" == fieldName -> instance.image = parser.E()
            "link" == fieldName -> instance.link = parser.E()
            "target" == fieldName -> instance.target = parser.z()
            "timestamp_created" == fieldName -> instance.timestamp_created = parser.B()
            "timestamp_edit" == fieldName -> instance.timestamp_edit = parser.B()
            "title" == fieldName -> instance.title = parser.E()
            "valid_from" == fieldName -> instance.valid_from = if (parser.g() == JsonToken.VALUE_NULL) null else parser.B()
            "valid_till" == fieldName -> instance.valid_till = if (parser.g() == JsonToken.VALUE_NULL) null else parser.B()
        }
    }

    /**
     * writeStartAndEnd is false when the fields are written into an object the caller already
     * opened.
     */
    override fun serialize(instance: BannerJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.x()
        }

        if (instance.app_link != null) {
            generator.A("app_link", instance.app_link)
        }
        if (instance.app_link_data != null) {
            generator.A("app_link_data", instance.app_link_data)
        }
        generator.v(instance.club_id, "club_id")
        generator.u(instance.deleted, "deleted")
        generator.v(instance.id, "id")
        if (instance.image != null) {
            generator.A("image", instance.image)
        }
        if (instance.link != null) {
            generator.A("link", instance.link)
        }
        generator.u(instance.target, "target")
        generator.v(instance.timestamp_created, "timestamp_created")
        generator.v(instance.timestamp_edit, "timestamp_edit")
        if (instance.title != null) {
            generator.A("title", instance.title)
        }
        // Null bounds are omitted from the output rather than written as null, so a reader sees
        // the key as missing.
        if (instance.valid_from != null) {
            generator.v(instance.valid_from ?: 0, "valid_from")
        }
        if (instance.valid_till != null) {
            generator.v(instance.valid_till ?: 0, "valid_till")
        }
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
