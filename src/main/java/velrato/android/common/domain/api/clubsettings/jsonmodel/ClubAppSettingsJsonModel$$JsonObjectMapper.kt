/*
 * Converts between JSON and ClubAppSettingsJsonModel with a Jackson streaming parser and
 * generator. The nested home-screen settings object and each navigation item are handed to mappers
 * that LoganSquare supplies. parse walks the object's fields, passes each one to parseField, and
 * then calls skipChildren so that any value it did not handle is passed over. serialize writes
 * club_id, the settings object and the navigation array, in that order.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils

class `ClubAppSettingsJsonModel$$JsonObjectMapper` : JsonMapper<ClubAppSettingsJsonModel>() {

    private val customHomeScreenSettingsMapper = LoganSquare.mapperFor(CustomHomeScreenSettingsJsonModel::class.java)
    private val navigationItemMapper = LoganSquare.mapperFor(NavigationItemJsonModel::class.java)

    override fun parse(jp: JsonParser): ClubAppSettingsJsonModel? {
        val instance = ClubAppSettingsJsonModel()

        var temp = jp.currentToken

        if (temp == null) {
            temp = jp.nextToken()
        }

        // If the first token is not an object start, the value is skipped and null is returned
        // instead of a half-filled model.
        if (temp != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // When parseField has already read a nested value to its end, this call does nothing.
            // Otherwise it skips an unknown object or array so the loop resumes at the next field
            // name.
            jp.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: ClubAppSettingsJsonModel?,
                            fieldName: String?,
                            jp: JsonParser) {
        if ("club_id".equals(fieldName)) {
            instance!!.club_id = jp.valueAsLong
        } else if ("custom_homescreen_settings".equals(fieldName)) {
            // A null result from the nested mapper leaves the default
            // CustomHomeScreenSettingsJsonModel in place.
            customHomeScreenSettingsMapper.parse(jp)?.let { instance!!.custom_homescreen_settings = it }
        } else if ("navigation_items".equals(fieldName)) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val navigationItemJsonModels = ArrayList<NavigationItemJsonModel>()
                // Each nextToken moves onto the next element, and the nested mapper reads that
                // element. The loop stops at the closing bracket.
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    navigationItemJsonModels.add(navigationItemMapper!!.parse(jp))
                }
                instance!!.navigation_items = navigationItemJsonModels
            } else {
                // A non-array value such as JSON null gives an empty list, so the field is never
                // set to null here.
                instance!!.navigation_items = emptyList()
            }
        }
    }

    override fun serialize(instance: ClubAppSettingsJsonModel?,
                           jgen: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        // Passing false lets a caller place these fields inside an object that the caller has
        // already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("club_id", instance!!.club_id)

        if (instance.custom_homescreen_settings != null) {
            jgen.writeFieldName("custom_homescreen_settings")
            customHomeScreenSettingsMapper!!.serialize(instance.custom_homescreen_settings, jgen, true)
        }

        if (instance.navigation_items != null) {
            // The iterator that writeListField returns drives the element loop. Null elements are
            // skipped, and the array is closed below.
            val navigationItemJsonModels = ActivityDefinitionUtils.writeListField(jgen, "navigation_items", instance.navigation_items)
            while (navigationItemJsonModels.hasNext()) {
                val navigationItemJsonModel = navigationItemJsonModels.next()
                if (navigationItemJsonModel != null) {
                    navigationItemMapper!!.serialize(navigationItemJsonModel, jgen, true)
                }
            }

            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
