/*
 * Reads and writes UserCompactApiResponse with LoganSquare over Jackson streaming tokens. parse
 * checks for an opening object, then for each field advances to its value and hands it to
 * parseField. parseField builds the result list itself and passes every other field to a mapper
 * for BaseApiResponse. serialize writes the result array and then lets that same parent mapper add
 * its fields inside the same object.
 */
package velrato.android.common.domain.api.usercompact.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel

@Suppress("NoNameShadowing")
class `UserCompactApiResponse$$JsonObjectMapper` : JsonMapper<UserCompactApiResponse>() {
    companion object {
        private var velrato_android_common_domain_api_usercompact_jsonmodel_UserCompactJsonModel_type_converter: TypeConverter<UserCompactJsonModel>? = null

        private fun getdigifit_android_common_domain_api_usercompact_jsonmodel_UserCompactJsonModel_type_converter(): TypeConverter<UserCompactJsonModel>? {
            // Looks the converter up on first call and caches it in the companion, so all
            // instances of this mapper share one value.
            if (velrato_android_common_domain_api_usercompact_jsonmodel_UserCompactJsonModel_type_converter == null) {
                velrato_android_common_domain_api_usercompact_jsonmodel_UserCompactJsonModel_type_converter = LoganSquare.typeConverterFor(UserCompactJsonModel::class.java)
            }
            return velrato_android_common_domain_api_usercompact_jsonmodel_UserCompactJsonModel_type_converter
        }
    }

    /**
     * Handles the fields that BaseApiResponse declares, for both reading and writing.
     */
    private val parent_velratoAndroidCommonDataApiResponseBaseApiResponse__JSONOBJECTMAPPER: JsonMapper<BaseApiResponse<UserCompactJsonModel>> = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<UserCompactJsonModel>>() {})

    override fun parse(jsonParser: JsonParser): UserCompactApiResponse? {
        var userCompactApiResponse: UserCompactApiResponse? = UserCompactApiResponse()
        // A fresh parser has no current token yet, so step onto the first one before checking for
        // an object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null.
        if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            var fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(userCompactApiResponse, fieldName, jsonParser)
            // Skips any nested structure parseField left unread; after a fully read array or a
            // scalar it does nothing, keeping the loop on field names.
            jsonParser.skipChildren()
        }
        return userCompactApiResponse
    }

    override fun parseField(userCompactApiResponse: UserCompactApiResponse?, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // Any non-array value, including null, replaces result with a new empty list rather
            // than null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var arrayList: MutableList<UserCompactJsonModel> = mutableListOf()
                while (jsonParser.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    var list_elementMapper = LoganSquare.typeConverterFor(UserCompactJsonModel::class.java).parse(jsonParser)
                    arrayList.add(list_elementMapper)
                }
                userCompactApiResponse?.result = arrayList
            } else {
                userCompactApiResponse?.result = mutableListOf()
            }
        } else {
            parent_velratoAndroidCommonDataApiResponseBaseApiResponse__JSONOBJECTMAPPER.parseField(userCompactApiResponse, fieldName, jsonParser)
        }
    }

    override fun serialize(userCompactApiResponse: UserCompactApiResponse?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val result = userCompactApiResponse?.result
        // A null result omits the field; null elements are skipped, so a list of three with one
        // null writes an array of two.
        if (result != null) {
            // Writes the field name and opens the array, returning an iterator over the elements
            val iterator = ActivityDefinitionUtils.writeListField(jsonGenerator, "result", result)
            while (iterator.hasNext()) {
                val resultElement = iterator.next() as UserCompactJsonModel?
                if (resultElement != null) {
                    LoganSquare.typeConverterFor(UserCompactJsonModel::class.java).serialize(resultElement, null, false, jsonGenerator)
                }
            }
            // Closes the array that writeListField opened.
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the parent write its fields into this object without its own braces.
        parent_velratoAndroidCommonDataApiResponseBaseApiResponse__JSONOBJECTMAPPER.serialize(userCompactApiResponse, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
