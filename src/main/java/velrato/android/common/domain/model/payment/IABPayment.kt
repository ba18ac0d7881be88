/*
 * Holds a stored purchase receipt and reads its order id and product from the JSON only when they
 * are asked for.
 */
package velrato.android.common.domain.model.payment

import org.json.JSONObject

/**
 * A purchase receipt as Google Play returns it (its original JSON), kept in prefs under
 * storageKey until the server has accepted it.
 */
class IABPayment(val storageKey: String, val dataJson: String) {

    /**
     * Parsed once, on first access. An empty string gives an empty object, which makes orderId and
     * sku null. Malformed JSON throws JSONException at that first access.
     */
    private val purchase: JSONObject by lazy {
        if (dataJson.isEmpty()) JSONObject() else JSONObject(dataJson)
    }

    val orderId: String?
        get() = purchase.optString("orderId").ifEmpty { null }

    /**
     * Play sends one productId for a single purchase, or a productIds array.
     */
    val sku: String?
        get() = purchase.optString("productId").ifEmpty { null }
            ?: purchase.optJSONArray("productIds")?.optString(0)?.ifEmpty { null }

    /**
     * Leaves out dataJson and prints only the storage key and the two parsed fields.
     */
    override fun toString(): String = "IABPayment(storageKey=$storageKey, orderId=$orderId, sku=$sku)"
}
