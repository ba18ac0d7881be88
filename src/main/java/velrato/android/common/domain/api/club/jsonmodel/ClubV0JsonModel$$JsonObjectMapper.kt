/*
 * Turns a club object from API v0 into ClubV0JsonModel and back, for LoganSquare. parse checks
 * that the parser sits on an object, creates a fresh model and lets ClubJsonReading.readObject
 * call parseField once per key. parseField picks a reader by key, using the ClubJsonReading
 * helpers for nullable numbers and strings, model lists, string lists and the location. Nested
 * objects such as coach_app_membership, features and the subscribed_content elements are read by
 * inline callbacks on the same parser. serialize writes every field back in a fixed order, so keys
 * the model never stored are lost, except inside features, which keeps all boolean flags.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.domain.api.club.jsonmodel.ClubJsonReading.nullableString

class `ClubV0JsonModel$$JsonObjectMapper` : JsonMapper<ClubV0JsonModel>() {

    override fun parse(parser: JsonParser): ClubV0JsonModel? {
        // A parser handed over before reading has no current token yet, so it is moved onto the
        // first one. When this is called for a nested value, the parser already sits on
        // START_OBJECT and is not moved.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // For a JSON null, a scalar or an array, skipChildren steps over the whole value (it does
        // nothing for scalars) and null is returned, so callers must allow a null model.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each call starts from a fresh model, so every key absent from the JSON keeps the default
        // declared in ClubV0JsonModel.
        val instance = ClubV0JsonModel()
        ClubJsonReading.readObject(parser) { name, p -> parseField(instance, name, p) }
        return instance
    }

    /** Unknown keys are ignored and keep their defaults. */
    override fun parseField(model: ClubV0JsonModel, fieldName: String?, parser: JsonParser) {
        // Each branch reads the value the parser currently sits on. Required strings use
        // getValueAsString(""), so a JSON null gives an empty string, while optional strings go
        // through nullableString. valueAsInt and valueAsBoolean fall back to 0 and false when the
        // value can't be converted.
        when (fieldName) {
            "id" -> model.id = parser.valueAsInt
            "superclub_id" -> model.superclub_id = ClubJsonReading.nullableLong(parser)
            "portal_group_id" -> model.portal_group_id = ClubJsonReading.nullableLong(parser)
            "url_id" -> model.url_id = parser.getValueAsString("")
            "name" -> model.name = parser.getValueAsString("")
            "domain" -> model.domain = parser.getValueAsString("")
            "android_application_id" -> model.android_application_id = parser.getValueAsString("")
            "ios_app_id" -> model.ios_app_id = parser.getValueAsString("")
            "country_code" -> model.country_code = parser.getValueAsString("")
            "street_name" -> model.street_name = parser.getValueAsString("")
            "formatted_address" -> model.formatted_address = parser.getValueAsString("")
            "lang" -> model.lang = parser.getValueAsString("")
            "fb_page" -> model.fb_page = nullableString(parser)
            "pro_link" -> model.pro_link = nullableString(parser)
            "description" -> model.description = nullableString(parser)
            "logo" -> model.logo = nullableString(parser)
            "print_logo" -> model.print_logo = nullableString(parser)
            "background" -> model.background = nullableString(parser)
            "color" -> model.color = nullableString(parser)
            "gradient_light" -> model.gradient_light = nullableString(parser)
            "gradient_dark" -> model.gradient_dark = nullableString(parser)
            "accent_color" -> model.accent_color = nullableString(parser)
            "club_info_link" -> model.club_info_link = nullableString(parser)
            "opening_notes" -> model.opening_notes = nullableString(parser)
            "currency_sign" -> model.currency_sign = nullableString(parser)
            "zipcode" -> model.zipcode = nullableString(parser)
            "city" -> model.city = nullableString(parser)
            "website" -> model.website = nullableString(parser)
            "email" -> model.email = nullableString(parser)
            "phone" -> model.phone = nullableString(parser)
            "club_info_cover_image" -> model.club_info_cover_image = nullableString(parser)
            "affiliate_shop_link" -> model.affiliate_shop_link = nullableString(parser)
            "qr_code_provider" -> model.qr_code_provider = nullableString(parser)
            "nonfitness" -> model.nonfitness = parser.valueAsBoolean
            "freemium_coaching" -> model.freemium_coaching = parser.valueAsBoolean
            "opening_periods" -> model.opening_periods =
                    ClubJsonReading.readModelList(parser, ClubOpeningPeriodJsonModel::class.java)
            "services" -> model.services = ClubJsonReading.readModelList(parser, ClubServiceJsonModel::class.java)
            "gps_location" -> model.gps_location = ClubJsonReading.readGpsLocation(parser) ?: ClubGpsLocationJsonModel()
            "coach_app_membership" -> {
                // A membership object replaces the default as a whole, so a partial one such as
                // {"type":"pro"} ends up with max_clients 0. Other keys inside it are ignored.
                val membership = ClubV0JsonModel.CoachAppMembership()
                ClubJsonReading.readObject(parser) { name, p ->
                    when (name) {
                        "type" -> membership.type = p.getValueAsString("")
                        "max_clients" -> membership.max_clients = p.valueAsInt
                    }
                }
                model.coach_app_membership = membership
            }
            "features" -> {
                // Flags are collected into a new Features object, so only keys present in this
                // JSON object are set and the getters report false for all the rest.
                val features = ClubV0JsonModel.Features()
                // Every boolean flag is kept by its name; the model reads the ones it knows.
                ClubJsonReading.readObject(parser) { name, p ->
                    if (name != null && p.currentToken.isBoolean) {
                        // A value that is not a JSON boolean, such as the string "true", a number
                        // or null, is dropped, so the matching getter reads false. A repeated key
                        // keeps its last value.
                        features.flags[name] = p.valueAsBoolean
                    }
                }
                model.features = features
            }
            "enabled_devices" -> model.enabled_devices = ClubJsonReading.readStrings(parser)
            "subscribed_content" -> model.subscribed_content = ClubJsonReading.readList(parser) { element ->
                val content = ClubV0JsonModel.SubscribedContent()
                // Each element of the list is read as an object; a missing club_id stays 0 and
                // missing content_types stay an empty list.
                ClubJsonReading.readObject(element) { name, p ->
                    when (name) {
                        "club_id" -> content.club_id = p.valueAsLong
                        "content_types" -> content.content_types = ClubJsonReading.readStrings(p)
                    }
                }
                // The lambda's last expression is the value handed back to readList for this
                // element.
                content
            }
        }
    }

    /**
     * Fields are written in a fixed key order. Passing false for writeStartAndEnd lets an outer
     * mapper embed these fields in an object it opened itself.
     */
    override fun serialize(model: ClubV0JsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("id", model.id)
        // A null id is left out entirely rather than written as null, so reading the output back
        // leaves it null as well.
        model.superclub_id?.let { generator.writeNumberField("superclub_id", it) }
        model.portal_group_id?.let { generator.writeNumberField("portal_group_id", it) }
        generator.writeStringField("url_id", model.url_id)
        generator.writeStringField("name", model.name)
        generator.writeStringField("domain", model.domain)
        generator.writeStringField("android_application_id", model.android_application_id)
        generator.writeStringField("ios_app_id", model.ios_app_id)
        generator.writeStringField("country_code", model.country_code)
        generator.writeStringField("street_name", model.street_name)
        generator.writeStringField("formatted_address", model.formatted_address)
        generator.writeStringField("lang", model.lang)
        ClubJsonReading.writeNullableString(generator, "fb_page", model.fb_page)
        ClubJsonReading.writeNullableString(generator, "pro_link", model.pro_link)
        ClubJsonReading.writeNullableString(generator, "description", model.description)
        ClubJsonReading.writeNullableString(generator, "logo", model.logo)
        ClubJsonReading.writeNullableString(generator, "print_logo", model.print_logo)
        ClubJsonReading.writeNullableString(generator, "background", model.background)
        ClubJsonReading.writeNullableString(generator, "color", model.color)
        ClubJsonReading.writeNullableString(generator, "gradient_light", model.gradient_light)
        ClubJsonReading.writeNullableString(generator, "gradient_dark", model.gradient_dark)
        ClubJsonReading.writeNullableString(generator, "accent_color", model.accent_color)
        ClubJsonReading.writeNullableString(generator, "club_info_link", model.club_info_link)
        ClubJsonReading.writeNullableString(generator, "opening_notes", model.opening_notes)
        ClubJsonReading.writeNullableString(generator, "currency_sign", model.currency_sign)
        ClubJsonReading.writeNullableString(generator, "zipcode", model.zipcode)
        ClubJsonReading.writeNullableString(generator, "city", model.city)
        ClubJsonReading.writeNullableString(generator, "website", model.website)
        ClubJsonReading.writeNullableString(generator, "email", model.email)
        ClubJsonReading.writeNullableString(generator, "phone", model.phone)
        ClubJsonReading.writeNullableString(generator, "club_info_cover_image", model.club_info_cover_image)
        ClubJsonReading.writeNullableString(generator, "affiliate_shop_link", model.affiliate_shop_link)
        ClubJsonReading.writeNullableString(generator, "qr_code_provider", model.qr_code_provider)
        generator.writeBooleanField("nonfitness", model.nonfitness)
        generator.writeBooleanField("freemium_coaching", model.freemium_coaching)
        ClubJsonReading.writeModelList(generator, "opening_periods", model.opening_periods, ClubOpeningPeriodJsonModel::class.java)
        ClubJsonReading.writeModelList(generator, "services", model.services, ClubServiceJsonModel::class.java)
        ClubJsonReading.writeGpsLocation(generator, model.gps_location)
        // coach_app_membership is always written, even when it still holds the defaults "" and 0.
        generator.writeObjectFieldStart("coach_app_membership")
        generator.writeStringField("type", model.coach_app_membership.type)
        generator.writeNumberField("max_clients", model.coach_app_membership.max_clients)
        generator.writeEndObject()
        generator.writeObjectFieldStart("features")
        // Flags come out in HashMap iteration order, not JSON order. Unknown flags are written
        // back too, so every boolean that parseField stored survives a round trip.
        for ((name, value) in model.features.flags) {
            generator.writeBooleanField(name, value)
        }
        generator.writeEndObject()
        // An empty list still writes an empty array; the key is never left out.
        generator.writeArrayFieldStart("enabled_devices")
        for (device in model.enabled_devices) {
            generator.writeString(device)
        }
        generator.writeEndArray()
        generator.writeArrayFieldStart("subscribed_content")
        // Each entry is written as its own object with club_id and a content_types array, the same
        // shape the subscribed_content reader expects.
        for (content in model.subscribed_content) {
            generator.writeStartObject()
            generator.writeNumberField("club_id", content.club_id)
            generator.writeArrayFieldStart("content_types")
            for (type in content.content_types) {
                generator.writeString(type)
            }
            generator.writeEndArray()
            generator.writeEndObject()
        }
        generator.writeEndArray()
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
