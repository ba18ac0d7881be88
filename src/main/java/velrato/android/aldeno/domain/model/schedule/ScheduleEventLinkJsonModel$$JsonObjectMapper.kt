/*
 * Reads and writes ScheduleEventLinkJsonModel, the link nested inside a schedule event. parse
 * follows the same loop as the event mapper: it steps to the opening brace and returns null for
 * anything else. It then hands each key to parseField and skips whatever the value left unread.
 * serialize writes title and url only when they are non-null, and it always writes the visibility
 * flag.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ScheduleEventLinkJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleEventLinkJsonModel>() {

    override fun parse(parser: JsonParser?): ScheduleEventLinkJsonModel? {
        var instance: ScheduleEventLinkJsonModel? = ScheduleEventLinkJsonModel()
        if (parser!!.currentToken == null) parser.nextToken()
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ScheduleEventLinkJsonModel, fieldName: String?, parser: JsonParser) {
        // Unknown keys do nothing here and are skipped by parse; valueAsBoolean gives false for a
        // JSON null.
        when (fieldName) {
            "title" -> instance.title = parser.valueAsString
            "url" -> instance.url = parser.valueAsString
            "is_visible_before_booking" -> instance.isVisibleBeforeBooking = parser.valueAsBoolean
        }
    }

    /**
     * The event mapper calls this with true after it has written the "external_link" key itself.
     */
    override fun serialize(`object`: ScheduleEventLinkJsonModel, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.url != null) jsonGenerator.writeStringField("url", `object`.url)
        jsonGenerator.writeBooleanField("is_visible_before_booking", `object`.isVisibleBeforeBooking)
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
