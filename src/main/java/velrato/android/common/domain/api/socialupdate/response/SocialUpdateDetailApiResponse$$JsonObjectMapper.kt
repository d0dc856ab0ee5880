/*
 * LoganSquare mapper that parses and serializes SocialUpdateDetailApiResponse on a Jackson
 * streaming parser. parse walks one JSON object and hands each field to parseField, which fills
 * result itself and passes every other name to the parent BaseApiResponse mapper. serialize writes
 * result and then lets the parent mapper write its inherited fields into the same object. The
 * companion holds a lazily fetched type converter for SocialUpdateJsonModel.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel

@Suppress("MemberVisibilityCanBePrivate")
class `SocialUpdateDetailApiResponse$$JsonObjectMapper` : JsonMapper<SocialUpdateDetailApiResponse>() {

    /**
     * The parent class' object mapper, which is used to parse member
     * variables that are inherited from the parent class.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> = LoganSquare.mapperFor(
            object : ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {
            })

    /**
     * Returns null instead of an instance when the current value is not a JSON object.
     */
    override fun parse(parser: JsonParser): SocialUpdateDetailApiResponse? {
        val instance = SocialUpdateDetailApiResponse()
        // When parsing starts before any token has been read, the parser is advanced once so the
        // object start can be checked.
        if (null == parser.getCurrentToken()) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skipping the non-object value leaves the parser past it for the caller.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = parser.getCurrentName()
            // Moves from the field name onto its value before parseField reads it.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Consumes any nested content that parseField left unread, so the next nextToken lands
            // on a field name or the closing brace.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SocialUpdateDetailApiResponse, fieldName: String,
        parser: JsonParser) {
        if ("result".equals(fieldName)) {
            instance.result = LoganSquare.typeConverterFor(SocialUpdateJsonModel::class.java).parse(
                    parser) as SocialUpdateJsonModel?
            return
        }
        // Any name other than result goes to the parent mapper, which handles inherited fields.
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(
        instance: SocialUpdateDetailApiResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean) {
        // Callers embedding this object inside one they are already writing pass false, so no
        // extra braces are written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null result is omitted from the output rather than written as a JSON null.
        if (instance.result != null) {
            LoganSquare.typeConverterFor(SocialUpdateJsonModel::class.java).serialize(
                    instance.result, "result", true, jsonGenerator)
        }
        // Passing false makes the parent write its fields into the object already opened here.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private var velrato_android_common_domain_api_socialupdate_jsonmodel_SocialUpdateJsonModel_type_converter: TypeConverter<SocialUpdateJsonModel>? = null
        /**
         * The first call looks up the converter and stores it, and later calls return the stored
         * one.
         */
        private fun getdigifit_android_common_domain_api_socialupdate_jsonmodel_SocialUpdateJsonModel_type_converter(): TypeConverter<SocialUpdateJsonModel>? {
            if (velrato_android_common_domain_api_socialupdate_jsonmodel_SocialUpdateJsonModel_type_converter == null) {
                velrato_android_common_domain_api_socialupdate_jsonmodel_SocialUpdateJsonModel_type_converter =
                        LoganSquare.typeConverterFor(SocialUpdateJsonModel::class.java)
            }
            return velrato_android_common_domain_api_socialupdate_jsonmodel_SocialUpdateJsonModel_type_converter
        }
    }
}
