/*
 * Reads and writes FoodDefinitionApiResponse JSON with LoganSquare. The result array is handled
 * here, element by element, through the FoodDefinitionJsonModel mapper. Every other key goes to
 * the mapper for the BaseApiResponse parent type. Writing works the same way: first the array,
 * then the parent's fields into the same object.
 */
package velrato.android.common.domain.api.fooddefinition.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel

class `FoodDefinitionApiResponse$$JsonObjectMapper` : JsonMapper<FoodDefinitionApiResponse>() {
  /**
   * A generic parent type cannot be named by a class literal, so the ParameterizedType subclass
   * carries it to LoganSquare.
   */
  private var parentObjectMapper = LoganSquare.mapperFor<BaseApiResponse<FoodDefinitionJsonModel>>(
          FoodDefinitionApiResponseJsonObjectMapperType()
  )

  override fun parse(jsonParser: JsonParser): FoodDefinitionApiResponse? {
    val instance = FoodDefinitionApiResponse()
    // A fresh parser has no current token yet, so it advances onto the first one before checking
    // for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      // Moves from the field name onto its value. skipChildren afterwards jumps past any nested
      // value that parseField left unread, so the loop lands on the next key.
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: FoodDefinitionApiResponse?, fieldName: String?, jsonParser: JsonParser) {
    // The JSON key is result, singular, while the property is results.
    if ("result" == fieldName) {
      if (jsonParser.getCurrentToken() !== JsonToken.START_ARRAY) {
        throw NullPointerException("<set-?>")
      }
      val collection = ArrayList<FoodDefinitionJsonModel>()
      while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
        collection.add(VELRATO_ANDROID_COMMON_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser))
      }
      instance!!.results = collection
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(instance: FoodDefinitionApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val lstresult = instance.results
    if (lstresult != null) {
      jsonGenerator.writeArrayFieldStart("result")
      val listIterator = lstresult!!.iterator()
      while (listIterator.hasNext()) {
        val `object` = listIterator.next() as FoodDefinitionJsonModel?
        if (`object` != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(`object`, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    // Passing false stops the parent from opening its own object, so its fields join this one.
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val VELRATO_ANDROID_COMMON_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodDefinitionJsonModel::class.java)
  }
}
