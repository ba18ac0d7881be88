/*
 * Maps banner JSON to BannerJsonModel and back for LoganSquare. The @JsonField annotations tie
 * each property to its snake_case key, and the nested JsonObjectMapper reads and writes the tokens
 * by hand. parse places the parser on an object, then moves to each field's value and passes it to
 * parseField, which sets the matching property. serialize writes the fields in alphabetical key
 * order and can leave out the outer braces.
 */
package velrato.android.common.domain.api.banner.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class BannerJsonModel : JsonModel {

    @JsonField
    var id: Long = 0

    @JsonField(name = ["club_id"])
    var clubId: Long = 0

    @JsonField(name = ["timestamp_edit"])
    var timestampEdit: Long = 0

    @JsonField(name = ["timestamp_created"])
    var timestampCreated: Long = 0

    @JsonField
    var deleted: Int = 0

    @JsonField
    var title = ""

    @JsonField
    var link = ""

    @JsonField
    var image = ""

    @JsonField
    var target = 0

    /**
     * validFrom and validTill are the only nullable fields: an absent key or a JSON null leaves
     * them null, and serialize then omits them.
     */
    @JsonField(name = ["valid_from"])
    var validFrom: Long? = null

    @JsonField(name = ["valid_till"])
    var validTill: Long? = null

    @JsonField(name = ["app_link"])
    var appLink = ""

    @JsonField(name = ["app_link_data"])
    var appLinkData = ""

    open class JsonObjectMapper : JsonMapper<BannerJsonModel>() {
        override fun parse(jp: JsonParser): BannerJsonModel? {
            var instance: BannerJsonModel? = BannerJsonModel()
            // At the start of a stream no token is current yet, so the parser advances once to
            // reach the first token.
            if (jp.currentToken == null) {
                jp.nextToken()
            }
            // Input that is not an object, such as an array or a bare null, has its contents
            // skipped and gives null instead of a banner.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // At the top of each pass the current token is a field name; the nextToken call below
            // moves onto that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()
                parseField(instance!!, fieldName, jp)
                // skipChildren passes over any nested object or array that parseField did not
                // read, for example an unknown key holding {"x":1}, so the next nextToken lands on
                // a field name or END_OBJECT.
                jp.skipChildren()
            }
            return instance
        }

        /**
         * A field name that no branch matches is ignored and the property keeps its default.
         */
        override fun parseField(objectInstance: BannerJsonModel, fieldName: String?, jp: JsonParser) {
            // valid_from and valid_till check for VALUE_NULL first, because valueAsLong would turn
            // a JSON null into 0 instead of keeping null.
            when (fieldName) {
                "app_link" -> objectInstance.appLink = jp.valueAsString
                "app_link_data" -> objectInstance.appLinkData = jp.valueAsString
                "club_id" -> objectInstance.clubId = jp.valueAsLong
                "deleted" -> objectInstance.deleted = jp.valueAsInt
                "id" -> objectInstance.id = jp.valueAsLong
                "image" -> objectInstance.image = jp.valueAsString
                "link" -> objectInstance.link = jp.valueAsString
                "target" -> objectInstance.target = jp.valueAsInt
                "timestamp_created" -> objectInstance.timestampCreated = jp.valueAsLong
                "timestamp_edit" -> objectInstance.timestampEdit = jp.valueAsLong
                "title" -> objectInstance.title = jp.valueAsString
                "valid_from" -> objectInstance.validFrom = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
                "valid_till" -> objectInstance.validTill = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
            }
        }

        /**
         * When writeStartAndEnd is false, the caller opens and closes the object, and these fields
         * go into it.
         */
        override fun serialize(objectInstance: BannerJsonModel, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }
            // The string fields are non-null, so each ?.let block always runs and these keys are
            // written on every call.
            objectInstance.appLink?.let { jgen.writeStringField("app_link", it) }
            objectInstance.appLinkData?.let { jgen.writeStringField("app_link_data", it) }
            // Numeric fields are written whether or not they were set, so a missing club_id is
            // written as 0.
            jgen.writeNumberField("club_id", objectInstance.clubId)
            jgen.writeNumberField("deleted", objectInstance.deleted)
            jgen.writeNumberField("id", objectInstance.id)
            objectInstance.image?.let { jgen.writeStringField("image", it) }
            objectInstance.link?.let { jgen.writeStringField("link", it) }
            jgen.writeNumberField("target", objectInstance.target)
            jgen.writeNumberField("timestamp_created", objectInstance.timestampCreated)
            jgen.writeNumberField("timestamp_edit", objectInstance.timestampEdit)
            objectInstance.title?.let { jgen.writeStringField("title", it) }
            // A null validity bound is left out entirely rather than written as JSON null; parsing
            // the output restores it as null, since the field defaults to null.
            objectInstance.validFrom?.let { jgen.writeNumberField("valid_from", it) }
            objectInstance.validTill?.let { jgen.writeNumberField("valid_till", it) }
            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }
    }
}

/** The name LoganSquare looks BannerJsonModel's mapper up by (BaseApiResponse's mapper does so); it is the nested mapper. */
class `BannerJsonModel$$JsonObjectMapper` : BannerJsonModel.JsonObjectMapper()
