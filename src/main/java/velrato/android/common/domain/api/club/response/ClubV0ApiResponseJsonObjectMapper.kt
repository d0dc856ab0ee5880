/*
 * Reads and writes ClubV0ApiResponse as JSON with LoganSquare and Jackson, where result is an
 * array of ClubV0JsonModel. Parsing walks each field of the object. The array is decoded element
 * by element with the model mapper, and any other field is passed to the
 * BaseApiResponse<ClubV0JsonModel> mapper for the shared response fields. Serializing emits the
 * result array when it is set, then lets the parent write its fields into the same object.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

class `ClubV0ApiResponse$$JsonObjectMapper` : JsonMapper<ClubV0ApiResponse>() {

    private val clubV0JsonModelMapper = LoganSquare.mapperFor(ClubV0JsonModel::class.java)

    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubV0JsonModel>> = LoganSquare.mapperFor<BaseApiResponse<ClubV0JsonModel>>(object : ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {

    })

    override fun parse(parser: JsonParser): ClubV0ApiResponse? {
        val instance = ClubV0ApiResponse()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Anything but an object is skipped whole and yields null instead of an instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubV0ApiResponse, fieldName: String, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // Anything other than an array, including a JSON null, leaves result null instead of
            // an empty list.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val result = ArrayList<ClubV0JsonModel>()
                // Each nextToken moves onto the next element's first token; for example,
                // [{...},{...}] yields two models, and then END_ARRAY ends the loop.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = clubV0JsonModelMapper.parse(jsonParser)
                    result.add(item)
                }
                instance.result = result
            } else {
                instance.result = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ClubV0ApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null result writes no result key at all, while an empty list writes an empty array.
        `object`.result?.let {
            // Writes the field name and opens the array, then iterates the list
            for (clubV0JsonModel in ActivityDefinitionUtils.writeListField(jsonGenerator, "result", it)) {
                // Null entries in the list are left out of the written array.
                if (clubV0JsonModel != null) {
                    clubV0JsonModelMapper.serialize(clubV0JsonModel as ClubV0JsonModel, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // The parent writes its shared fields without braces, so they join the object opened
        // above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
