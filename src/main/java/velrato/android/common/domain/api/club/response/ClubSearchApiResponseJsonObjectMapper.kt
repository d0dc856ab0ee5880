/*
 * Reads and writes ClubSearchApiResponse as JSON with LoganSquare and Jackson. The result field
 * holds a single ClubV1JsonModel, handled by that model's own mapper. Every other field is handed
 * to the mapper for the BaseApiResponse parent type, so the shared response fields are parsed and
 * written in one place. serialize writes result first and then lets the parent add its fields
 * inside the same object.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel

class `ClubSearchApiResponse$$JsonObjectMapper` : JsonMapper<ClubSearchApiResponse>() {

    private val clubV1JsonModelMapper = LoganSquare.mapperFor(ClubV1JsonModel::class.java)

    /**
     * Built from an anonymous ParameterizedType subclass so the generic argument survives erasure
     * and the matching parent mapper is found.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubV1JsonModel>> = LoganSquare.mapperFor<BaseApiResponse<ClubV1JsonModel>>(object : ParameterizedType<BaseApiResponse<ClubV1JsonModel>>() {

    })

    override fun parse(parser: JsonParser): ClubSearchApiResponse? {
        val instance = ClubSearchApiResponse()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Anything but an object, such as a JSON null, is skipped whole and yields null rather
        // than an empty instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any nested value that parseField left unread, so the next nextToken lands on
            // the following field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubSearchApiResponse, fieldName: String, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            instance.result = clubV1JsonModelMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ClubSearchApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.result != null) {
            jsonGenerator.writeFieldName("result")
            clubV1JsonModelMapper.serialize(`object`.result, jsonGenerator, true)
        }

        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
