/*
 * Reads and writes ScheduleEventDetailApiResponse json with LoganSquare over Jackson's streaming
 * parser and generator. parse walks the fields of the top-level object and hands each one to
 * parseField. parseField reads "result" as a list of ScheduleEventJsonModel through the model
 * mapper and passes every other field to the BaseApiResponse mapper. serialize writes the result
 * array first, then the parent's fields, and adds the enclosing braces only when its caller asks
 * for them.
 */
package velrato.android.virtuagym.domain.api.schedule.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel
import java.io.IOException

class `ScheduleEventDetailApiResponse$$JsonObjectMapper` : JsonMapper<ScheduleEventDetailApiResponse>() {
    //Fields
    private val scheduleEventJsonModelMapper: JsonMapper<ScheduleEventJsonModel>
    private val parentObjectMapper: JsonMapper<BaseApiResponse<ScheduleEventJsonModel>>

    init {
        scheduleEventJsonModelMapper = LoganSquare.mapperFor(ScheduleEventJsonModel::class.java)
        // The anonymous ParameterizedType subclass keeps the generic argument, so LoganSquare can
        // find the mapper for BaseApiResponse<ScheduleEventJsonModel> rather than for the raw
        // type.
        parentObjectMapper = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ScheduleEventJsonModel>>() {})
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ScheduleEventDetailApiResponse? {
        val instance = ScheduleEventDetailApiResponse()
        // A parser that has just been handed over has no current token yet, so it is moved to its
        // first one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any input other than an object, such as an array or a null, is skipped whole and the
        // parse yields null.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left an object or array unread, this skips to its end, so the next
            // nextToken lands on the next field name; for a scalar it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: ScheduleEventDetailApiResponse,
        fieldName: String?, jp: JsonParser
    ) {
        if ("result".equals(fieldName)) {
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val scheduleEventJsonModels = ArrayList<ScheduleEventJsonModel>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    scheduleEventJsonModels.add(
                        scheduleEventJsonModelMapper.parse(
                            jp
                        )
                    )
                }
                instance.result = scheduleEventJsonModels
            } else {
                // A "result" that is not an array, such as null or an object, becomes an empty
                // list and never stays null.
                instance.result = emptyList()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: ScheduleEventDetailApiResponse,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null result writes no "result" key at all.
        if (instance.result != null) {
            val scheduleEventJsonModels: Iterator<ScheduleEventJsonModel?> =
                ActivityDefinitionUtils.writeListField(
                    jgen,
                    "result",
                    instance.result
                )
            while (scheduleEventJsonModels.hasNext()) {
                val scheduleEventJsonModel: ScheduleEventJsonModel? = scheduleEventJsonModels.next()
                // Null entries are left out of the written array.
                if (scheduleEventJsonModel != null) {
                    scheduleEventJsonModelMapper.serialize(
                        scheduleEventJsonModel,
                        jgen,
                        true
                    )
                }
            }
            jgen.writeEndArray()
        }
        // Passing false makes the parent write only its fields, into the object already opened
        // here.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
