/*
 * Helpers for the club mappers, built on the streaming Jackson API. readObject drives a key loop
 * for nested objects, readList and its variants collect array elements, and the write helpers emit
 * objects and arrays or leave out null values. Every reader expects the parser to stand on the
 * value it reads and leaves it on that value's last token.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Shared reading steps of the club mappers: nested objects without a mapper of their own and lists.
 */
internal object ClubJsonReading {

    /** Calls onField for each key of the object the parser stands on; a non-object is skipped. */
    fun readObject(parser: JsonParser, onField: (String?, JsonParser) -> Unit) {
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            onField(fieldName, parser)
            // Skipping after onField lets a callback ignore a nested value. When the callback has
            // already read it through, the parser stands on its end token and this does nothing.
            parser.skipChildren()
        }
    }

    /** Reads an array with readElement; a JSON null or non-array gives an empty list. */
    fun <T> readList(parser: JsonParser, readElement: (JsonParser) -> T?): List<T> {
        val list = ArrayList<T>()
        // A non-array value is left unread here; the caller's skipChildren steps over it.
        if (parser.currentToken == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                readElement(parser)?.let { list.add(it) }
                // Example with readStrings: ["a", 1, null, {}] gives ["a", "1"]. valueAsString is
                // null for JSON null and for objects, and skipChildren then steps over the object.
                parser.skipChildren()
            }
        }
        return list
    }

    fun <T> readModelList(parser: JsonParser, type: Class<T>): List<T> {
        // The mapper is looked up on every call rather than cached.
        val mapper = LoganSquare.mapperFor(type)
        return readList(parser) { mapper.parse(it) }
    }

    /**
     * Always writes the key, so an empty list becomes "name": [].
     */
    fun <T> writeModelList(generator: JsonGenerator, name: String, list: List<T>, type: Class<T>) {
        val mapper = LoganSquare.mapperFor(type)
        generator.writeArrayFieldStart(name)
        for (element in list) {
            mapper.serialize(element, generator, true)
        }
        generator.writeEndArray()
    }

    fun readStrings(parser: JsonParser): List<String> = readList(parser) { it.valueAsString }

    fun nullableString(parser: JsonParser): String? =
            if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsString

    fun nullableLong(parser: JsonParser): Long? =
            if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsLong

    /**
     * Returns null for any non-object value, including JSON null. A key absent from the object
     * leaves its coordinate at 0.0.
     */
    fun readGpsLocation(parser: JsonParser): ClubGpsLocationJsonModel? {
        if (parser.currentToken != JsonToken.START_OBJECT) {
            return null
        }
        val location = ClubGpsLocationJsonModel()
        readObject(parser) { name, p ->
            when (name) {
                "lat" -> location.lat = p.valueAsDouble
                "lng" -> location.lng = p.valueAsDouble
            }
        }
        return location
    }

    fun writeGpsLocation(generator: JsonGenerator, location: ClubGpsLocationJsonModel?) {
        if (location != null) {
            generator.writeObjectFieldStart("gps_location")
            generator.writeNumberField("lat", location.lat)
            generator.writeNumberField("lng", location.lng)
            generator.writeEndObject()
        }
    }

    fun writeNullableString(generator: JsonGenerator, name: String, value: String?) {
        if (value != null) {
            generator.writeStringField(name, value)
        }
    }
}
