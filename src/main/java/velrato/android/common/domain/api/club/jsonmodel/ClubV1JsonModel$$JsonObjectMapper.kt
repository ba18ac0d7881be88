/*
 * Reads and writes ClubV1JsonModel by hand for LoganSquare, with the same pattern as the v0 mapper
 * but fewer keys. parse returns null unless the parser sits on an object; otherwise
 * ClubJsonReading.readObject calls parseField for each key of a fresh model. serialize writes the
 * eight fields in a fixed order and adds the braces only when writeStartAndEnd is true.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.domain.api.club.jsonmodel.ClubJsonReading.nullableString

class `ClubV1JsonModel$$JsonObjectMapper` : JsonMapper<ClubV1JsonModel>() {

    override fun parse(parser: JsonParser): ClubV1JsonModel? {
        // A fresh parser has no current token, so it is advanced once onto the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A JSON null, a scalar or an array yields null after skipChildren steps over it.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        val instance = ClubV1JsonModel()
        ClubJsonReading.readObject(parser) { name, p -> parseField(instance, name, p) }
        return instance
    }

    /**
     * Keys other than these eight are ignored and the fields keep their defaults; a JSON null for
     * name or street_name becomes an empty string.
     */
    override fun parseField(model: ClubV1JsonModel, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "club_id" -> model.club_id = parser.valueAsLong
            "name" -> model.name = parser.getValueAsString("")
            "logo" -> model.logo = nullableString(parser)
            "print_logo" -> model.print_logo = nullableString(parser)
            "street_name" -> model.street_name = parser.getValueAsString("")
            "gradient_light" -> model.gradient_light = nullableString(parser)
            "gps_location" -> model.gps_location = ClubJsonReading.readGpsLocation(parser)
            "opening_periods" -> model.opening_periods =
                    ClubJsonReading.readModelList(parser, ClubOpeningPeriodJsonModel::class.java)
        }
    }

    override fun serialize(model: ClubV1JsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("club_id", model.club_id)
        generator.writeStringField("name", model.name)
        ClubJsonReading.writeNullableString(generator, "logo", model.logo)
        ClubJsonReading.writeNullableString(generator, "print_logo", model.print_logo)
        generator.writeStringField("street_name", model.street_name)
        ClubJsonReading.writeNullableString(generator, "gradient_light", model.gradient_light)
        ClubJsonReading.writeGpsLocation(generator, model.gps_location)
        ClubJsonReading.writeModelList(generator, "opening_periods", model.opening_periods, ClubOpeningPeriodJsonModel::class.java)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
