/*
 * Converts UserCurrentApiResponse to and from JSON for LoganSquare with Jackson's streaming parser
 * and generator. parse walks the top-level object and hands each field to parseField, which reads
 * "result" with the UserJsonModel mapper and gives every other field to the BaseApiResponse
 * mapper. serialize writes result and then the parent's fields into one object. Both delegate
 * mappers are looked up once, when this mapper is constructed.
 */
package velrato.android.common.domain.api.user.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel
import java.io.IOException

// LoganSquare looks this mapper up by its class name.
class `UserCurrentApiResponse$$JsonObjectMapper` : JsonMapper<UserCurrentApiResponse>() {
    /**
     * Reads and writes the user object that sits under "result".
     */
    private val VELRATO_ANDROID_COMMON_DOMAIN_API_USERPROFILE_JSONMODEL_USERPROFILEJSONMODEL__JSONOBJECTMAPPER: JsonMapper<UserJsonModel> =
        LoganSquare.mapperFor<UserJsonModel>(UserJsonModel::class.java)

    /**
     * The anonymous ParameterizedType keeps the generic argument, so LoganSquare returns the
     * mapper for BaseApiResponse of UserJsonModel rather than a raw one.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<UserJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<UserJsonModel>>() {})

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): UserCurrentApiResponse? {
        // Created before the checks below; on non-object input it is dropped.
        val instance = UserCurrentApiResponse()
        // When parsing starts before the first token has been read, the parser is advanced once so
        // the check below sees the real first token.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object (for example a JSON null) is skipped whole and gives null
        // instead of an empty response.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value, parses it, then skips any part of
        // that value left unread so the next pass lands on the next field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to be.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        // A body without "result" still returns an instance, with result null and results empty.
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: UserCurrentApiResponse,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Only "result" is handled here; every other field goes to the BaseApiResponse mapper so
        // the shared response fields are still filled.
        if ("result" == fieldName) {
            // Reads the user starting at the value token the parser is on.
            instance.result = VELRATO_ANDROID_COMMON_DOMAIN_API_USERPROFILE_JSONMODEL_USERPROFILEJSONMODEL__JSONOBJECTMAPPER.parse(
                jsonParser,
            )
        } else {
            parentObjectMapper.parseField(
                instance,
                fieldName,
                jsonParser,
            )
        }
    }

    /**
     * The top-level call passes true; the output holds result first, then the shared fields.
     */
    @Throws(IOException::class)
    public override fun serialize(
        `object`: UserCurrentApiResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // writeStartAndEnd is false when this object is written inline by a parent mapper that
        // opens and closes the object itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null result is left out entirely rather than written as a JSON null.
        if (`object`.result != null) {
            jsonGenerator.writeFieldName("result")
            // true because the user is a nested object of its own, which this call must open and
            // close.
            VELRATO_ANDROID_COMMON_DOMAIN_API_USERPROFILE_JSONMODEL_USERPROFILEJSONMODEL__JSONOBJECTMAPPER.serialize(
                `object`.result,
                jsonGenerator,
                true,
            )
        }
        // The parent fields are written into the same object, so false is passed to keep it from
        // opening a second one.
        parentObjectMapper.serialize(
            `object`,
            jsonGenerator,
            false,
        )
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
