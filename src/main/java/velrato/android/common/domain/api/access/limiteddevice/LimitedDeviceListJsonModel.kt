/*
 * Holds the list of installs available for swap and maps it to and from JSON with Jackson. Each
 * list element is passed to the mapper that LoganSquare returns for
 * InstallAvailableForSwapJsonModel. parse walks the object the same way the element mapper does.
 * parseField builds the list only from an array token, and any other value type leaves an empty
 * list. serialize passes the field name and list to ActivityDefinitionUtils.writeListField and
 * iterates what it returns. It writes each non-null element as a full object and then calls
 * writeEndArray.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class LimitedDeviceListJsonModel : JsonModel {

    @JsonField
    var installs_available_for_swap: List<InstallAvailableForSwapJsonModel> = emptyList()
}

class `LimitedDeviceListJsonModel$$JsonObjectMapper` : JsonMapper<LimitedDeviceListJsonModel>() {

    companion object {

        /**
         * Looked up once and shared by parseField and serialize for every element.
         */
        private val INSTALLS_AVAILABLE_FOR_SWAP_MAPPER =
            LoganSquare.mapperFor(InstallAvailableForSwapJsonModel::class.java)
    }

    override fun parse(jp: JsonParser): LimitedDeviceListJsonModel? {
        val instance = LimitedDeviceListJsonModel()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: LimitedDeviceListJsonModel,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("installs_available_for_swap" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<InstallAvailableForSwapJsonModel>()
                // Each nextToken here lands on an element's first token. For an object, the
                // element mapper reads through its closing brace, so the next call reaches either
                // the following element or END_ARRAY.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(INSTALLS_AVAILABLE_FOR_SWAP_MAPPER.parse(jp))
                }
                instance.installs_available_for_swap = collection
            } else {
                // A JSON null, string or object here resets the field to an empty list. An object
                // value is then skipped by skipChildren in parse.
                instance.installs_available_for_swap = emptyList()
            }
        }
    }

    override fun serialize(
        `object`: LimitedDeviceListJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val installs = `object`.installs_available_for_swap
        if (installs != null) {
            val list = ActivityDefinitionUtils.writeListField(jsonGenerator, "installs_available_for_swap", installs)
            while (list.hasNext()) {
                // Each element is cast back to the model type, and null entries are skipped rather
                // than written as JSON null.
                val value = list.next() as InstallAvailableForSwapJsonModel?
                if (value != null) {
                    // Passing true wraps each element in its own braces inside the array.
                    INSTALLS_AVAILABLE_FOR_SWAP_MAPPER.serialize(
                        value,
                        jsonGenerator,
                        true
                    )
                }
            }
            // Closes the array before the enclosing object's end brace, which is written only when
            // writeStartAndEnd is true.
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
