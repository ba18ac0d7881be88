/*
 * LoganSquare mapper for the banner response. Parse walks the top-level object, reads "result" as
 * an array of banners with BannerJsonModel's own mapper, and passes every other key to the mapper
 * of the generic BaseApiResponse. Serialize mirrors this, writing the result array first and then
 * the base fields into the same object.
 */
package velrato.android.common.domain.api.banner.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel

class `BannerApiResponse$$JsonObjectMapper` : JsonMapper<BannerApiResponse>() {

    companion object {
        /**
         * The element mapper is shared across instances; it is BannerJsonModel's nested mapper.
         */
        private val bannerJsonModelMapper: JsonMapper<BannerJsonModel> = BannerJsonModel.JsonObjectMapper()
    }

    /**
     * The parent mapper handles base-response fields, with the type argument kept through the
     * anonymous ParameterizedType.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<BannerJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<BannerJsonModel>>() {})

    /**
     * Returns null for a non-object input and a filled response otherwise. A response with no
     * "result" key keeps the empty list it was created with.
     */
    override fun parse(parser: JsonParser): BannerApiResponse? {
        val instance = BannerApiResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            // A non-object value is skipped entirely and the result is null instead of an empty
            // response.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Moves past any unread nested structure so the next token is a field name or
            // END_OBJECT.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(response: BannerApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // Example: "result": null or "result": {} throws and ends the whole parse, rather than
            // keeping the default empty list.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<BannerJsonModel>()
                // Each element parse consumes one element, so this loop stops exactly at the
                // closing bracket.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(bannerJsonModelMapper.parse(parser))
                }
                // The new list replaces the default one, so an empty array stores an empty list.
                response.result = list
            } else {
                // result is non-null, so a missing array cannot be stored
                throw NullPointerException()
            }
        } else {
            // Fields other than "result" are delegated so the base response can fill its own
            // properties.
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    /**
     * All fields land in one object: the result array first, then whatever the base mapper writes.
     * With writeStartAndEnd false the caller supplies the braces.
     */
    override fun serialize(response: BannerApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val list = response.result
        if (list != null) {
            generator.writeArrayFieldStart("result")
            val lsoniter = list!!.iterator()
            while (lsoniter.hasNext()) {
                // Null elements are skipped, so they do not appear in the written array.
                val bannerJsonModel = lsoniter.next() as BannerJsonModel?
                if (bannerJsonModel != null) {
                    bannerJsonModelMapper.serialize(bannerJsonModel, generator, true)
                }
            }
            // Closes the result array before the base fields are written at the same level.
            generator.writeEndArray()
        }

        // False is passed so the base fields join this object instead of opening a nested one.
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
