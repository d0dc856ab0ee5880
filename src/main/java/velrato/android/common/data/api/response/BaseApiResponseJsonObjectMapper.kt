/*
 * Reads and writes the envelope fields of a BaseApiResponse with Jackson's streaming parser and
 * generator, as the JsonMapper that LoganSquare uses for that parameterized type. The constructor
 * first puts itself into the shared mapper table under the response type, then gets a mapper for
 * the model type from that same table. parse walks an object field by field and passes each value
 * to parseField. serialize writes the same four fields back out.
 */
package velrato.android.common.data.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// The class name is looked up by LoganSquare and must stay as is
class `BaseApiResponse$$JsonObjectMapper`<JsonModelType : Any>(
    baseApiResponseMapperForType: ParameterizedType<*>,
    jsonModelType: ParameterizedType<JsonModelType>,
    mappers: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>,
) : JsonMapper<BaseApiResponse<JsonModelType>>() {
    private val jsonModelMapper: JsonMapper<JsonModelType>

    init {
        // Because this mapper is in the table before mapperFor runs, any lookup of the same
        // response type during that call finds this instance.
        mappers.put(baseApiResponseMapperForType, this)
        jsonModelMapper = LoganSquare.mapperFor(jsonModelType, mappers)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): BaseApiResponse<JsonModelType>? {
        val instance = BaseApiResponse<JsonModelType>()
        // A parser that hasn't been read yet has no current token, so it is advanced once onto the
        // first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as an array or a JSON null, is skipped and gives
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // When a field's value is a nested object or array that parseField didn't read, it is
            // stepped over here, so the next token is the next field name. For scalar values this
            // does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: BaseApiResponse<JsonModelType>, fieldName: String, jsonParser: JsonParser) {
        // Only these four names are read. Any other field is ignored.
        if ("result_count" == fieldName) {
            instance.result_count = jsonParser.getValueAsLong()
        } else if ("statuscode" == fieldName) {
            instance.statuscode = jsonParser.getValueAsInt()
        } else if ("statusmessage" == fieldName) {
            instance.statusmessage = jsonParser.getValueAsString()
        } else if ("timestamp" == fieldName) {
            instance.timestamp = jsonParser.getValueAsLong()
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: BaseApiResponse<JsonModelType>, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("result_count", instance.result_count)
        jsonGenerator.writeNumberField("statuscode", instance.statuscode)
        // A null statusmessage is left out instead of being written as null. The three numeric
        // fields are always written.
        if (instance.statusmessage != null) {
            jsonGenerator.writeStringField("statusmessage", instance.statusmessage)
        }
        jsonGenerator.writeNumberField("timestamp", instance.timestamp)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
