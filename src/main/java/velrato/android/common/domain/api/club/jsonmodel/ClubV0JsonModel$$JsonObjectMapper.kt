/*
 * LoganSquare mapper for the v0 club model. parse walks the object one field at a time through
 * parseField. parseField reads scalars directly and hands the opening periods and services lists,
 * and the features object, to the mappers for those models. serialize writes each non-null-typed
 * field every time and each nullable one only when set, so a parse of its output gives back the
 * same values. Each mapper instance looks up its three nested mappers once, when it is created.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils

class `ClubV0JsonModel$$JsonObjectMapper` : JsonMapper<ClubV0JsonModel>() {

    private val openingPeriodMapper = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel::class.java)

    private val serviceMapper = LoganSquare.mapperFor(ClubServiceJsonModel::class.java)

    private val featureMapper = LoganSquare.mapperFor(ClubFeatureJsonModel::class.java)

    override fun parse(parser: JsonParser): ClubV0JsonModel? {
        val instance = ClubV0JsonModel()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // A value that is not an object, JSON null included, is skipped as a whole and gives null
        // instead of a club.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips an array or object under a key parseField does not handle; after a scalar
            // value it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    // A list field that is not an array (JSON null included) reads as null.
    private fun <T> parseList(parser: JsonParser, mapper: JsonMapper<T>): List<T>? {
        // Returning here leaves the parser on the value, so the skipChildren in parse steps over
        // an object given where a list was expected.
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) return null
        // An empty array gives an empty list, not null.
        val list = ArrayList<T>()
        // Each nextToken moves onto one element. The element mapper reads an object to its closing
        // brace; for any other element it returns null and the element is dropped, so [{...},
        // null, {...}] gives a list of two.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            mapper.parse(parser)?.let { list.add(it) }
        }
        return list
    }

    /**
     * When the value is JSON null, non-null strings default to "" and nullable ones to null.
     * Numbers read as 0 and booleans as false on null, so a null max_capacity and a missing one
     * both leave 0. owner_id alone checks for a null token first, so a JSON null keeps it null
     * rather than turning it into 0. When a key repeats, the later value wins.
     */
    override fun parseField(instance: ClubV0JsonModel, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "id" -> instance.id = parser.getValueAsLong()
            "owner_id" -> instance.owner_id = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.getValueAsLong()
            "url_id" -> instance.url_id = parser.getValueAsString("")
            "name" -> instance.name = parser.getValueAsString("")
            "address" -> instance.address = parser.getValueAsString(null)
            "city" -> instance.city = parser.getValueAsString(null)
            "state" -> instance.state = parser.getValueAsString(null)
            "postal_code" -> instance.postal_code = parser.getValueAsString(null)
            "region" -> instance.region = parser.getValueAsString(null)
            "domain" -> instance.domain = parser.getValueAsString("")
            "subdomain" -> instance.subdomain = parser.getValueAsString(null)
            "minimum_age" -> instance.minimum_age = parser.getValueAsInt()
            "maximum_age" -> instance.maximum_age = parser.getValueAsInt()
            "club_type_id" -> instance.club_type_id = parser.getValueAsInt()
            "timezone" -> instance.timezone = parser.getValueAsString(null)
            "android_app_id" -> instance.android_app_id = parser.getValueAsString("")
            "ios_app_id" -> instance.ios_app_id = parser.getValueAsString("")
            "opening_periods" -> instance.opening_periods = parseList(parser, openingPeriodMapper)
            "logo_url" -> instance.logo_url = parser.getValueAsString(null)
            "country_code" -> instance.country_code = parser.getValueAsString("")
            "phone" -> instance.phone = parser.getValueAsString(null)
            "street_name" -> instance.street_name = parser.getValueAsString("")
            "facebook_url" -> instance.facebook_url = parser.getValueAsString(null)
            "twitter_url" -> instance.twitter_url = parser.getValueAsString(null)
            "instagram_url" -> instance.instagram_url = parser.getValueAsString(null)
            "youtube_url" -> instance.youtube_url = parser.getValueAsString(null)
            "website_url" -> instance.website_url = parser.getValueAsString(null)
            "gps_location" -> instance.gps_location = parser.getValueAsString("")
            "max_capacity" -> instance.max_capacity = parser.getValueAsInt()
            "formatted_address" -> instance.formatted_address = parser.getValueAsString("")
            "lang" -> instance.lang = parser.getValueAsString("")
            "description" -> instance.description = parser.getValueAsString(null)
            "currency_id" -> instance.currency_id = parser.getValueAsInt()
            "services" -> instance.services = parseList(parser, serviceMapper)
            "brand_name" -> instance.brand_name = parser.getValueAsString(null)
            "is_active" -> instance.is_active = parser.getValueAsBoolean()
            "is_public" -> instance.is_public = parser.getValueAsBoolean()
            "coach_membership_type" -> instance.coach_membership_type = parser.getValueAsString(null)
            "coach_membership_max_clients" -> instance.coach_membership_max_clients = parser.getValueAsInt()
            "qr_code_provider" -> instance.qr_code_provider = parser.getValueAsString(null)
            "is_freemium_coaching" -> instance.is_freemium_coaching = parser.getValueAsBoolean()
            "features" -> instance.features = featureMapper.parse(parser)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, for a caller that has already
     * opened the enclosing object.
     */
    override fun serialize(instance: ClubV0JsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The id is always written, as 0 when it was never set.
        generator.writeNumberField("id", instance.id)
        // A null owner_id is left out rather than written as JSON null, so parse then keeps the
        // model's null default.
        instance.owner_id?.let { generator.writeNumberField("owner_id", it) }
        generator.writeStringField("url_id", instance.url_id)
        generator.writeStringField("name", instance.name)
        instance.address?.let { generator.writeStringField("address", it) }
        instance.city?.let { generator.writeStringField("city", it) }
        instance.state?.let { generator.writeStringField("state", it) }
        instance.postal_code?.let { generator.writeStringField("postal_code", it) }
        instance.region?.let { generator.writeStringField("region", it) }
        generator.writeStringField("domain", instance.domain)
        instance.subdomain?.let { generator.writeStringField("subdomain", it) }
        generator.writeNumberField("minimum_age", instance.minimum_age)
        generator.writeNumberField("maximum_age", instance.maximum_age)
        generator.writeNumberField("club_type_id", instance.club_type_id)
        instance.timezone?.let { generator.writeStringField("timezone", it) }
        generator.writeStringField("android_app_id", instance.android_app_id)
        generator.writeStringField("ios_app_id", instance.ios_app_id)
        // A null list is left out. A non-null one, even an empty one, goes through writeListField
        // and is closed by writeEndArray.
        instance.opening_periods?.let {
            for (item in ActivityDefinitionUtils.writeListField(generator, "opening_periods", it)) {
                // Each element is written with its own braces, as one object of the array.
                openingPeriodMapper.serialize(item, generator, true)
            }
            // Closes the array that the loop's elements were written into; it must come after the
            // last element.
            generator.writeEndArray()
        }
        instance.logo_url?.let { generator.writeStringField("logo_url", it) }
        generator.writeStringField("country_code", instance.country_code)
        instance.phone?.let { generator.writeStringField("phone", it) }
        generator.writeStringField("street_name", instance.street_name)
        instance.facebook_url?.let { generator.writeStringField("facebook_url", it) }
        instance.twitter_url?.let { generator.writeStringField("twitter_url", it) }
        instance.instagram_url?.let { generator.writeStringField("instagram_url", it) }
        instance.youtube_url?.let { generator.writeStringField("youtube_url", it) }
        instance.website_url?.let { generator.writeStringField("website_url", it) }
        generator.writeStringField("gps_location", instance.gps_location)
        generator.writeNumberField("max_capacity", instance.max_capacity)
        generator.writeStringField("formatted_address", instance.formatted_address)
        generator.writeStringField("lang", instance.lang)
        instance.description?.let { generator.writeStringField("description", it) }
        generator.writeNumberField("currency_id", instance.currency_id)
        // Services follow the same steps as the opening periods above.
        instance.services?.let {
            for (item in ActivityDefinitionUtils.writeListField(generator, "services", it)) {
                serviceMapper.serialize(item, generator, true)
            }
            generator.writeEndArray()
        }
        instance.brand_name?.let { generator.writeStringField("brand_name", it) }
        // Both flags are always written, as false when they were never set.
        generator.writeBooleanField("is_active", instance.is_active)
        generator.writeBooleanField("is_public", instance.is_public)
        instance.coach_membership_type?.let { generator.writeStringField("coach_membership_type", it) }
        generator.writeNumberField("coach_membership_max_clients", instance.coach_membership_max_clients)
        instance.qr_code_provider?.let { generator.writeStringField("qr_code_provider", it) }
        generator.writeBooleanField("is_freemium_coaching", instance.is_freemium_coaching)
        // Features are written as a nested object under their key, and left out when null.
        instance.features?.let {
            generator.writeFieldName("features")
            featureMapper.serialize(it, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
