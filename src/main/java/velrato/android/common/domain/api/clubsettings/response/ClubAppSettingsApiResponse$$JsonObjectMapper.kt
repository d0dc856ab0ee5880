/*
 * Reads and writes the API envelope for club app settings. The result array is handled here, with
 * each element passed to the ClubAppSettingsJsonModel mapper. Every other field goes to the mapper
 * for BaseApiResponse<ClubAppSettingsJsonModel>. parse drives the loop over the object and
 * parseField dispatches each field. serialize writes result first and then adds the parent's
 * fields to the same object.
 */
package velrato.android.common.domain.api.clubsettings.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel
import java.io.IOException

class `ClubAppSettingsApiResponse$$JsonObjectMapper` : JsonMapper<ClubAppSettingsApiResponse>() {
    //Fields
    private val clubAppSettingsJsonModelMapper: JsonMapper<ClubAppSettingsJsonModel>
    private val parentObjectMapper: JsonMapper<BaseApiResponse<ClubAppSettingsJsonModel>>

    init {
        clubAppSettingsJsonModelMapper = LoganSquare.mapperFor(ClubAppSettingsJsonModel::class.java)
        // The anonymous ParameterizedType subclass keeps the generic argument available at
        // runtime, so LoganSquare can look up a mapper for the parameterized base type.
        parentObjectMapper = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubAppSettingsJsonModel>>() {})
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ClubAppSettingsApiResponse? {
        val instance = ClubAppSettingsApiResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A value that is not an object is skipped and yields null rather than an empty response.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This skips any nested value that parseField left unread, so the next iteration
            // starts at a field name.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: ClubAppSettingsApiResponse,
        fieldName: String?, jp: JsonParser
    ) {
        if ("result".equals(fieldName)) {
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val clubAppSettingsJsonModels = ArrayList<ClubAppSettingsJsonModel>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    clubAppSettingsJsonModels.add(
                        clubAppSettingsJsonModelMapper.parse(
                            jp
                        )
                    )
                }
                instance.result = clubAppSettingsJsonModels
            } else {
                // A non-array result, for example JSON null, becomes an empty list.
                instance.result = emptyList()
            }
        } else {
            // Unrecognised fields go to the parent mapper, which fills the inherited fields on
            // this same instance.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: ClubAppSettingsApiResponse,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.result != null) {
            val clubAppSettingsJsonModels: Iterator<ClubAppSettingsJsonModel?> =
                ActivityDefinitionUtils.writeListField(
                    jgen,
                    "result",
                    instance.result
                )
            while (clubAppSettingsJsonModels.hasNext()) {
                val clubAppSettingsJsonModel: ClubAppSettingsJsonModel? = clubAppSettingsJsonModels.next()
                if (clubAppSettingsJsonModel != null) {
                    clubAppSettingsJsonModelMapper.serialize(
                        clubAppSettingsJsonModel,
                        jgen,
                        true
                    )
                }
            }
            jgen.writeEndArray()
        }
        // With false, the parent writes only its fields, without opening or closing an object of
        // its own, so they land inside the object opened above.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
