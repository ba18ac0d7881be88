/*
 * Converts one navigation item between JSON and NavigationItemJsonModel. parse checks that the
 * value is an object, then passes each key's value token to parseField; serialize writes the
 * fields back. Null strings are left out on write and come back null on read, so a round trip
 * keeps them. The id, order and flags are always written.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `NavigationItemJsonModel$$JsonObjectMapper` : JsonMapper<NavigationItemJsonModel>() {

    /**
     * Returns null after skipping a value that is not an object, which is how a list reader can
     * drop it. An empty object gives id 0, order 0, false flags and null strings.
     */
    override fun parse(parser: JsonParser): NavigationItemJsonModel? {
        val instance = NavigationItemJsonModel()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a key, steps to its value, stores it, then skips any nested structure,
        // so the parser ends on this item's closing brace, ready for the next array element.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /** Unknown keys are ignored and keep their defaults. */
    override fun parseField(model: NavigationItemJsonModel, fieldName: String?, parser: JsonParser) {
        // The JSON key "navigation_item_id" fills the field id. The string keys store null for
        // JSON null. The long, int and boolean keys use Jackson's lenient getters, which give 0 or
        // false for null or unconvertible values, so a "deleted": null reads as false.
        when (fieldName) {
            "navigation_item_id" -> model.id = parser.valueAsLong
            "technical_name" -> model.technicalName = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "home_screen_visible" -> model.homeScreenVisible = parser.valueAsBoolean
            "home_screen_label" -> model.homeScreenLabel = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "home_screen_order" -> model.homeScreenOrder = parser.valueAsInt
            "home_screen_picture" -> model.homeScreenPicture = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "item_background_color" -> model.itemBackgroundColor = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "pro_only" -> model.proOnly = parser.valueAsBoolean
            "app_link" -> model.appLink = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "web_link_authentication_method" -> model.webLinkAuthenticationMethod = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "visibility" -> model.visibility = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "deleted" -> model.deleted = parser.valueAsBoolean
        }
    }

    /**
     * id, home_screen_order and the three flags are always written. For example, a default item
     * gives
     * {"navigation_item_id":0,"home_screen_visible":false,"home_screen_order":0,"pro_only":false,"deleted":false}.
     */
    override fun serialize(model: NavigationItemJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("navigation_item_id", model.id)
        model.technicalName?.let { generator.writeStringField("technical_name", it) }
        generator.writeBooleanField("home_screen_visible", model.homeScreenVisible)
        model.homeScreenLabel?.let { generator.writeStringField("home_screen_label", it) }
        generator.writeNumberField("home_screen_order", model.homeScreenOrder)
        model.homeScreenPicture?.let { generator.writeStringField("home_screen_picture", it) }
        model.itemBackgroundColor?.let { generator.writeStringField("item_background_color", it) }
        generator.writeBooleanField("pro_only", model.proOnly)
        model.appLink?.let { generator.writeStringField("app_link", it) }
        model.webLinkAuthenticationMethod?.let { generator.writeStringField("web_link_authentication_method", it) }
        model.visibility?.let { generator.writeStringField("visibility", it) }
        generator.writeBooleanField("deleted", model.deleted)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
