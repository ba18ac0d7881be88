/*
 * Turns a food definition plus a language and prepared nutrition values into JSON keys in one
 * constructor pass, while holding the definition's urlId outside the JSON for the PUT requests to
 * place in their path.
 */
package velrato.android.common.domain.api.fooddefinition.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the JsonObject to send to the API when creating or updating a [FoodDefinition].
 */
class FoodDefinitionJsonRequestBody(
    foodDefinition: FoodDefinition,
    language: String,
    nutritionValues: JSONObject
) : JsonObject() {

    var remoteId: String? = null

    init {
        // A JSONException stops the remaining puts but is only logged, so the object is still
        // built with whatever keys were set before the failure.
        try {
            remoteId = foodDefinition.urlId
            put("name", foodDefinition.name)
            put("brand", foodDefinition.brand)
            put("searchfield", foodDefinition.searchField)
            put("image", foodDefinition.image)
            put("type", foodDefinition.type)
            put("language", language)

            if (!foodDefinition.description.isNullOrEmpty()) {
                put("description", foodDefinition.description)
            }

            // group code is omitted when not set
            val groupCode = foodDefinition.groupCode
            if (groupCode != null) {
                put("group_code", groupCode.toInt())
            }

            put("nutrition_values", nutritionValues)

            val mealProducts = foodDefinition.mealProducts
            if (mealProducts != null) {
                put("meal_products", JSONObject(mealProducts))
            }
        } catch (e: JSONException) {
            Logger.recordException(e)
        }

    }
}
