/*
 * LoganSquare mapper for the limited-device reply. parse walks the top-level object one field at a
 * time and hands each field to parseField. parseField keeps only "result" and reads it through the
 * list mapper. serialize writes "result" back only when it is set.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** Reads the limited-device reply: only its result object, the list of installs. */
class `LimitedDeviceResultJsonModel$$JsonObjectMapper` : JsonMapper<LimitedDeviceResultJsonModel>() {
    companion object {
        /**
         * Looked up once, in the companion, and shared by every instance of this mapper.
         */
        private val LIST_MAPPER = LoganSquare.mapperFor(LimitedDeviceListJsonModel::class.java)
    }

    override fun parse(jp: JsonParser): LimitedDeviceResultJsonModel? {
        val instance = LimitedDeviceResultJsonModel()
        // A fresh parser has no current token yet, so move onto the first one.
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
            // Skips whatever value parseField did not read, such as an unknown nested object;
            // after a value that was read it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LimitedDeviceResultJsonModel, fieldName: String?, jp: JsonParser) {
        if ("result" == fieldName) {
            instance.result = LIST_MAPPER.parse(jp)
        }
    }

    override fun serialize(`object`: LimitedDeviceResultJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.result?.let {
            jsonGenerator.writeFieldName("result")
            LIST_MAPPER.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
