/*
 * Turns a FoodPortion into the JSON object sent by the PUT request, keeping the portion id outside
 * the JSON for building the path.
 */
package velrato.android.common.domain.api.foodportion.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.logging.Logger
import org.json.JSONException

class FoodPortionJsonRequestBody(foodPortion: FoodPortion) : JsonObject() {

    val portionId: Int = foodPortion.id

    init {
        try {
            put("name", foodPortion.name)
            put("weight", foodPortion.weight)
            put("amount", foodPortion.amount)
            put("unit", foodPortion.unit)
            put("default", foodPortion.isDefault)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }

}
