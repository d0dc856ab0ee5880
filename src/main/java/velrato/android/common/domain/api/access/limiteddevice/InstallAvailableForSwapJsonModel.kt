/*
 * Holds a device name and install id read from JSON, and a LoganSquare mapper that reads and
 * writes them with Jackson's streaming parser and generator. parse moves to the object's opening
 * brace. For each field name it steps onto the value, hands it to parseField, and then skips any
 * nested children, so the loop stays on the field names. parseField sets only device_name and
 * install_guid and ignores other names. serialize writes both fields and adds the surrounding
 * braces only when asked.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class InstallAvailableForSwapJsonModel : JsonModel {

    @JsonField
    var device_name = ""

    @JsonField
    var install_guid = ""
}

class `InstallAvailableForSwapJsonModel$$JsonObjectMapper` : JsonMapper<InstallAvailableForSwapJsonModel>() {
    override fun parse(jp: JsonParser): InstallAvailableForSwapJsonModel? {
        val result = InstallAvailableForSwapJsonModel()
        // A fresh parser has not read a token yet, so it advances once to reach the first one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any top-level value other than an object gives null, and skipChildren consumes an
        // array's contents so the parser ends past it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(result, fieldName, jp)
            // For a value that is an object or array, this jumps to its closing token, so the next
            // nextToken lands on the following field name. Scalars are left as they are.
            jp.skipChildren()
        }
        return result
    }

    override fun parseField(
        instance: InstallAvailableForSwapJsonModel,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("device_name" == fieldName) {
            // getValueAsString gives the text of a string or number, and null for JSON null,
            // objects and arrays. The null cases become "", so the field never holds null.
            instance.device_name = jp.getValueAsString() ?: ""
        } else if ("install_guid" == fieldName) {
            instance.install_guid = jp.getValueAsString() ?: ""
        }
    }

    override fun serialize(
        `object`: InstallAvailableForSwapJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // false lets a caller write these two fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.device_name != null) {
            jsonGenerator.writeStringField("device_name", `object`.device_name)
        }
        if (`object`.install_guid != null) {
            jsonGenerator.writeStringField("install_guid", `object`.install_guid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
