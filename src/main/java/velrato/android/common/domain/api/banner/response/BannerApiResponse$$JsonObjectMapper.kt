/*
 * Reads and writes BannerApiResponse JSON using LoganSquare mappers over Jackson streaming. parse
 * walks a top-level object one field at a time and hands each value to parseField. parseField
 * builds the result list with the shared BannerJsonModel mapper and passes every other field to
 * the BaseApiResponse mapper. serialize writes result as an array and then lets the parent mapper
 * write its own fields into the same object.
 */
package velrato.android.common.domain.api.banner.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel

class `BannerApiResponse$$JsonObjectMapper` : JsonMapper<BannerApiResponse>() {
    private val parentObjectMapper: JsonMapper<BaseApiResponse<BannerJsonModel>>

    init {
        this.parentObjectMapper = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<BannerJsonModel>>() {

        })
    }

    override fun parse(parser: JsonParser): BannerApiResponse? {
        val instance = BannerApiResponse()
        // A parser that has not started yet has no current token, so it is moved to the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Any top-level value that is not an object, such as an array or a JSON null, is skipped
        // with all its children and gives null.
        return if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            null
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                parseField(instance, fieldName, parser)
                // This skips any nested object or array that parseField left unread; on a scalar
                // it does nothing.
                parser.skipChildren()
            }
            instance
        }
    }

    override fun parseField(instance: BannerApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<BannerJsonModel>()
                // Each element is parsed by the companion mapper until the closing bracket, so an
                // empty array gives an empty list.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val bannerJsonModel = bannerJsonModelMapper.parse(parser)
                    list.add(bannerJsonModel)
                }
                instance.result = list
            } else {
                // A null "result" leaves an empty list, as the property is non-null
                instance.result = ArrayList()
            }

        } else {
            // Fields other than result, such as ones declared by BaseApiResponse, are left to the
            // parent mapper.
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(banner: BannerApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (banner.result != null) {
            val bannerIter = ActivityDefinitionUtils.writeListField(generator, "result", banner.result)

            while (bannerIter.hasNext()) {
                // Null items are skipped, so the written array can hold fewer entries than result.
                val bannerItem = bannerIter.next() as BannerJsonModel?
                if (bannerItem != null) {
                    bannerJsonModelMapper.serialize(bannerItem, generator, true)
                }
            }

            generator.writeEndArray()
        }

        // Passing false stops the parent from writing its own braces, so its fields land inside
        // this object.
        parentObjectMapper.serialize(banner, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }

    }

    companion object {
        /**
         * A single BannerJsonModel mapper is looked up once and shared by all instances.
         */
        private val bannerJsonModelMapper: JsonMapper<BannerJsonModel> = LoganSquare.mapperFor(BannerJsonModel::class.java)
    }
}
