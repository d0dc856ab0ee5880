/*
 * Reads and writes FoodInstanceApiResponseJsonModel as LoganSquare streaming JSON. parse walks one
 * object and hands each field to parseField. parseField builds the "result" list with the
 * FoodInstanceJsonModel mapper and passes every other field to the BaseApiResponse mapper.
 * serialize writes the result array first, then the parent's fields into the same object.
 */
package velrato.android.common.domain.api.foodinstance.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel

class `FoodInstanceApiResponseJsonModel$$JsonObjectMapper` : JsonMapper<FoodInstanceApiResponseJsonModel>() {
    private val parentObjectMapper = LoganSquare.mapperFor<BaseApiResponse<FoodInstanceJsonModel>>(object : ParameterizedType<BaseApiResponse<FoodInstanceJsonModel>>() {

    })

    override fun parse(parser: JsonParser): FoodInstanceApiResponseJsonModel? {
        val instance = FoodInstanceApiResponseJsonModel()
        // A fresh parser has no current token yet, so one is read before checking for the opening
        // brace.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // A value that is not an object is skipped whole and gives null instead of an instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Steps over any nested value the field handler left unread, so the next nextToken
            // lands on a field name or the closing brace.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FoodInstanceApiResponseJsonModel, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // Each array element is parsed as one FoodInstanceJsonModel until the matching
            // END_ARRAY.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<FoodInstanceJsonModel>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(VELRATO_ANDROID_COMMON_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER.parse(parser))
                }
                instance.result = collection
            } else {
                // A null or non-array "result" leaves an empty list rather than null.
                instance.result = ArrayList()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(model: FoodInstanceApiResponseJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val result = model.result
        if (result != null) {
            // Each non-null element is written as a full object, since true asks the element
            // mapper to open and close it; writeEndArray below closes the array.
            val resultList = ActivityDefinitionUtils.writeListField(generator, "result", result)
            for (objectResult in resultList) {
                if (objectResult != null) {
                    VELRATO_ANDROID_COMMON_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER.serialize(objectResult as FoodInstanceJsonModel?, generator, true)
                }
            }
            generator.writeEndArray()
        }

        // Passing false makes the parent add its fields inside this object instead of opening a
        // second one.
        parentObjectMapper.serialize(model, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val VELRATO_ANDROID_COMMON_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodInstanceJsonModel::class.java)
    }
}
