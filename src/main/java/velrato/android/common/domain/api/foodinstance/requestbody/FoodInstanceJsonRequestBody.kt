/*
 * Converts a FoodInstance into the JSON object sent with a PUT, filling every key once in the
 * constructor. The instance's remote id is kept in a property for the request path and is not
 * placed in the body. The date and edit timestamp are sent in seconds, while eatTime is sent as
 * stored.
 */
package velrato.android.common.domain.api.foodinstance.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.logging.Logger
import org.json.JSONException

class FoodInstanceJsonRequestBody constructor(instance: FoodInstance) : JsonObject() {

    /**
     * Read by FoodInstanceApiRequestPut to decide whether the path carries an id segment.
     */
    val foodInstanceId: Long

    init {
        foodInstanceId = instance.remoteId
        // A JSONException is logged instead of thrown, so construction always succeeds and the
        // body keeps only the keys put before the failure.
        try {
            put(KEY_FOOD_ID, instance.foodId)
            put(KEY_DATE, instance.date.toSeconds())
            put(KEY_EATTIME, instance.eatTime)
            put(KEY_EATEN, instance.eaten)
            put(KEY_PORTION_ID, instance.portionId)
            put(KEY_WEIGHT, instance.weight)
            put(KEY_AMOUNT, instance.amount)
            // putOpt adds nothing when clientId is null, so the key is absent instead of being
            // present with a null value.
            putOpt(KEY_CLIENT_ID, instance.clientId)
            put(KEY_TIMESTAMP_EDIT, instance.timestampEdit.toSeconds())
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }

    companion object {

        private const val KEY_FOOD_ID = "food_id"
        private const val KEY_DATE = "date"
        private const val KEY_EATTIME = "eattime"
        private const val KEY_EATEN = "eaten"
        private const val KEY_PORTION_ID = "portion_id"
        private const val KEY_WEIGHT = "weight"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_CLIENT_ID = "client_id"
        private const val KEY_TIMESTAMP_EDIT = "timestamp_edit"
    }
}
