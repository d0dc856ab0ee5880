/*
 * Converts UserCurrentApiResponse to and from JSON by splitting its keys. result goes through the
 * UserJsonModel mapper and every other key goes through the base response's mapper. parse walks
 * the top-level object and passes each value to parseField. serialize writes result first and then
 * lets the base mapper add its fields inside the same object.
 */
package velrato.android.common.domain.api.user.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel

class `UserCurrentApiResponse$$JsonObjectMapper` : JsonMapper<UserCurrentApiResponse>() {
    // Fields other than "result" belong to the base response.
    private val parentObjectMapper: JsonMapper<BaseApiResponse<UserJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<UserJsonModel>>() {})

    override fun parse(parser: JsonParser): UserCurrentApiResponse? {
        val instance = UserCurrentApiResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested value that the chosen mapper did not consume.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserCurrentApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // If the value is not an object, the user mapper returns null and result stays null.
            instance.result = userJsonModelMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(response: UserCurrentApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // When result is null, the key is left out entirely.
        response.result?.let {
            generator.writeFieldName("result")
            userJsonModelMapper.serialize(it, generator, true)
        }
        // false makes the base mapper write into the object already opened instead of starting a
        // nested one.
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once for the class and shared by every instance.
         */
        private val userJsonModelMapper: JsonMapper<UserJsonModel> = LoganSquare.mapperFor(UserJsonModel::class.java)
    }
}
