/*
 * Reads and writes ClubSingleV0ApiResponse as JSON with LoganSquare and Jackson. The result field
 * is one ClubV0JsonModel, decoded and encoded by that model's mapper. Every other field goes
 * through the mapper for BaseApiResponse<ClubV0JsonModel>, which handles the shared response
 * fields. Parsing builds an empty instance and fills it field by field. Serializing writes result
 * first, then the parent's fields within the same braces.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

class `ClubSingleV0ApiResponse$$JsonObjectMapper` : JsonMapper<ClubSingleV0ApiResponse>() {

    private val clubV0JsonModelMapper = LoganSquare.mapperFor(ClubV0JsonModel::class.java)

    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubV0JsonModel>> = LoganSquare.mapperFor<BaseApiResponse<ClubV0JsonModel>>(object : ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {

    })

    override fun parse(parser: JsonParser): ClubSingleV0ApiResponse? {
        val instance = ClubSingleV0ApiResponse()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Ends at the object's closing brace; each pass reads a name, moves onto its value and
        // dispatches it.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested value left unread by the parent, keeping the loop aligned on field
            // names.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubSingleV0ApiResponse, fieldName: String, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            instance.result = clubV0JsonModelMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ClubSingleV0ApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.result != null) {
            jsonGenerator.writeFieldName("result")
            clubV0JsonModelMapper.serialize(`object`.result, jsonGenerator, true)
        }

        // Passing false stops the parent from opening a second object; the braces are written only
        // here, and only when writeStartAndEnd is true.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
