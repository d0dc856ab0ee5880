/*
 * Converts UserClubMemberJsonModel to and from JSON with a Jackson streaming parser and generator.
 * parse creates an empty model, walks the object's fields, hands each value to parseField and then
 * skips whatever nested value was left unread, so unknown keys are ignored. serialize always
 * writes the two ids and writes each nullable field only when it is set.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads only a JSON object; any other starting token yields null rather than an instance.
 */
class `UserClubMemberJsonModel$$JsonObjectMapper` : JsonMapper<UserClubMemberJsonModel>() {
    override fun parse(parser: JsonParser): UserClubMemberJsonModel? {
        val instance = UserClubMemberJsonModel()
        // A fresh parser has no current token yet, and advancing once puts it on the opening
        // brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skips the whole value if it is an array or object, so the stream stays usable after
            // returning null.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            // Moves from the field name to its value, which parseField reads.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left an object or array unread, this moves past its end, so the next
            // nextToken lands on the next field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserClubMemberJsonModel, fieldName: String?, parser: JsonParser) {
        // Only super_club_id uses this check, because getValueAsLong would turn a null into 0.
        val isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL
        // A key that is missing from the JSON leaves its default: member_id and club_id stay 0,
        // and the rest stay null.
        when (fieldName) {
            "member_id" -> instance.member_id = parser.getValueAsLong()
            "club_id" -> instance.club_id = parser.getValueAsLong()
            "super_club_id" -> instance.super_club_id = if (isNull) null else parser.getValueAsLong()
            "external_member_id" -> instance.external_member_id = parser.getValueAsString(null)
            "own_member_id" -> instance.own_member_id = parser.getValueAsString(null)
            // The server sends the flag as 0/1 or as a boolean.
            "member_pro" -> instance.member_pro = when (parser.getCurrentToken()) {
                JsonToken.VALUE_NULL -> null
                // Booleans are read directly. Any other token falls to the numeric branch, where
                // only 1 gives true, so 0 and 2 both give false.
                JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE -> parser.getValueAsBoolean()
                else -> parser.getValueAsInt() == 1
            }
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened.
     */
    override fun serialize(instance: UserClubMemberJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("member_id", instance.member_id)
        generator.writeNumberField("club_id", instance.club_id)
        // A null field is left out rather than written as null, so parsing the output keeps it
        // null.
        instance.super_club_id?.let { generator.writeNumberField("super_club_id", it) }
        instance.external_member_id?.let { generator.writeStringField("external_member_id", it) }
        instance.own_member_id?.let { generator.writeStringField("own_member_id", it) }
        // member_pro is always written as a boolean, even if it was read as 0 or 1.
        instance.member_pro?.let { generator.writeBooleanField("member_pro", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
