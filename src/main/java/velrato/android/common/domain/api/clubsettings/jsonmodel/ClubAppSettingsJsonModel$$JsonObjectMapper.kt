/*
 * Reads and writes club app settings JSON with a streaming Jackson parser. The nested home-screen
 * object and each navigation item are handed to their own mappers. parse walks the object key by
 * key and calls parseField for each value, and serialize writes the same three keys back.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubAppSettingsJsonModel$$JsonObjectMapper` : JsonMapper<ClubAppSettingsJsonModel>() {

    companion object {
        /**
         * Both nested mappers are looked up once for the class and shared by every instance.
         */
        private val homeScreenMapper = LoganSquare.mapperFor(CustomHomeScreenSettingsJsonModel::class.java)
        private val navigationItemMapper = LoganSquare.mapperFor(NavigationItemJsonModel::class.java)
    }

    /**
     * Returns null, not an empty model, when the current value is not an object. Keys missing from
     * the JSON keep the defaults of a new ClubAppSettingsJsonModel.
     */
    override fun parse(parser: JsonParser): ClubAppSettingsJsonModel? {
        val instance = ClubAppSettingsJsonModel()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // skipChildren jumps over any object or array that parseField left unread, such as the
            // value of an unknown key, so the loop always lands on the next key or the closing
            // brace.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(model: ClubAppSettingsJsonModel, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "club_id" -> model.clubId = parser.valueAsLong
            "custom_home_screen_settings" -> homeScreenMapper.parse(parser)?.let { model.customHomeScreenSettings = it }
            "navigation_items" -> {
                val list = ArrayList<NavigationItemJsonModel>()
                // Any value other than an array, JSON null included, leaves an empty list.
                // Elements that are not objects come back null and are dropped, so [{…}, 5, {…}]
                // gives two items.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        navigationItemMapper.parse(parser)?.let { list.add(it) }
                    }
                }
                model.navigationItems = list
            }
        }
    }

    override fun serialize(model: ClubAppSettingsJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // All three keys are always written. The home-screen field is non-null, so its object is
        // always present in the output.
        generator.writeNumberField("club_id", model.clubId)
        generator.writeFieldName("custom_home_screen_settings")
        homeScreenMapper.serialize(model.customHomeScreenSettings, generator, true)
        generator.writeArrayFieldStart("navigation_items")
        for (item in model.navigationItems) {
            navigationItemMapper.serialize(item, generator, true)
        }
        generator.writeEndArray()
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
