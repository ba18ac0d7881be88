/*
 * Converts the custom home-screen settings between JSON and CustomHomeScreenSettingsJsonModel, one
 * key at a time. parse checks for an object, then passes each key's value token to parseField;
 * serialize writes the fields back and drops the null ones. On a round trip, a null field is left
 * out on write and stays null on read, because a missing key keeps its default.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CustomHomeScreenSettingsJsonModel$$JsonObjectMapper` : JsonMapper<CustomHomeScreenSettingsJsonModel>() {

    /**
     * Returns null after skipping a value that is not an object. An empty object gives a model
     * with all defaults: null strings and opacity, 0 items per row and false flags.
     */
    override fun parse(parser: JsonParser): CustomHomeScreenSettingsJsonModel? {
        val instance = CustomHomeScreenSettingsJsonModel()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a key, steps to its value, stores it, then skips any nested structure,
        // so the loop ends at this object's own closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /** Unknown keys are ignored and keep their defaults. */
    override fun parseField(model: CustomHomeScreenSettingsJsonModel, fieldName: String?, parser: JsonParser) {
        // The string and opacity keys check for JSON null first and store null. The int and
        // boolean keys use Jackson's lenient getters, which give 0 or false when the value is null
        // or cannot be converted. For opacity, floatValue accepts only number tokens, so a string
        // such as "0.5" makes parse throw.
        when (fieldName) {
            "background_color" -> model.backgroundColor = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "items_per_row" -> model.itemsPerRow = parser.valueAsInt
            "horizontal_text_alignment" -> model.horizontalTextAlignment = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "text_shadow_enabled" -> model.textShadowEnabled = parser.valueAsBoolean
            "shape" -> model.shape = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "header_background_type" -> model.headerBackgroundType = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "use_background_image" -> model.useBackgroundImage = parser.valueAsBoolean
            "background_image" -> model.backgroundImage = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "background_overlay_color" -> model.backgroundOverlayColor = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
            "background_overlay_opacity" -> model.backgroundOverlayOpacity = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.floatValue
            "tile_border_color" -> model.tileBorderColor = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString
        }
    }

    /**
     * Null strings and a null opacity are left out rather than written as JSON null. items_per_row
     * and both flags are always written, so a default model gives
     * {"items_per_row":0,"text_shadow_enabled":false,"use_background_image":false}.
     */
    override fun serialize(model: CustomHomeScreenSettingsJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        model.backgroundColor?.let { generator.writeStringField("background_color", it) }
        generator.writeNumberField("items_per_row", model.itemsPerRow)
        model.horizontalTextAlignment?.let { generator.writeStringField("horizontal_text_alignment", it) }
        generator.writeBooleanField("text_shadow_enabled", model.textShadowEnabled)
        model.shape?.let { generator.writeStringField("shape", it) }
        model.headerBackgroundType?.let { generator.writeStringField("header_background_type", it) }
        generator.writeBooleanField("use_background_image", model.useBackgroundImage)
        model.backgroundImage?.let { generator.writeStringField("background_image", it) }
        model.backgroundOverlayColor?.let { generator.writeStringField("background_overlay_color", it) }
        model.backgroundOverlayOpacity?.let { generator.writeNumberField("background_overlay_opacity", it) }
        model.tileBorderColor?.let { generator.writeStringField("tile_border_color", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
