/*
 * Reads and writes ClubGoalApiResponse JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks one JSON object key by key and hands each key to parseField. parseField
 * builds the "result" list with the ClubGoalJsonModel mapper and passes every other key to the
 * mapper of the generic BaseApiResponse parent. serialize writes "result" first, then lets the
 * parent mapper add its fields inside the same object.
 */
package velrato.android.common.domain.api.clubgoal.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel

class `ClubGoalApiResponse$$JsonObjectMapper` : JsonMapper<ClubGoalApiResponse>() {
    /**
     * Resolved once per mapper instance, for the fields BaseApiResponse declares for this type
     * argument.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubGoalJsonModel>> = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubGoalJsonModel>>() {

    })

    override fun parse(jsonParser: JsonParser): ClubGoalApiResponse? {
        val instance: ClubGoalApiResponse = ClubGoalApiResponse()
        // A fresh parser has no current token, so it is advanced once; a parser already on a token
        // stays where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // An array or scalar at this position is skipped as a whole and yields null, not an
        // instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested object or array that parseField left unread, so the loop resumes at
            // the next key; on a scalar or an end token it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubGoalApiResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val typedCollection: MutableList<ClubGoalJsonModel> = ArrayList()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    var item: ClubGoalJsonModel
                    item = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBGOAL_CLUBGOALJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser)
                    typedCollection.add(item)
                }
                instance.result = typedCollection
            } else {
                // Any value other than an array, JSON null included, leaves an empty list, never
                // null.
                instance.result = emptyList()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ClubGoalApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val resultList = instance.result
        if (resultList != null) {
            // Null elements are skipped rather than written; writeEndArray below closes this
            // field's array.
            val iteratorOfX = ActivityDefinitionUtils.writeListField(jsonGenerator, "result", resultList) as Iterator<ClubGoalJsonModel?>
            while (iteratorOfX.hasNext()) {
                val nextX: ClubGoalJsonModel? = iteratorOfX.next()
                if (nextX != null) {
                    VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBGOAL_CLUBGOALJSONMODEL__JSONOBJECTMAPPER.serialize(nextX, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the parent write its fields into the object already open here
        // instead of starting a new one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBGOAL_CLUBGOALJSONMODEL__JSONOBJECTMAPPER: JsonMapper<ClubGoalJsonModel> = LoganSquare.mapperFor(ClubGoalJsonModel::class.java)
    }
}
