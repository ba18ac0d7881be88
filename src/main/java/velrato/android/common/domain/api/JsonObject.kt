/*
 * Subclasses build request bodies by calling these helpers in their constructors. Each helper
 * forwards to JSONObject.putOpt and returns the same object, so calls can be chained.
 */
package velrato.android.common.domain.api

import velrato.android.common.data.unit.Timestamp
import org.json.JSONObject

/**
 * Base of the hand-built JSON request bodies: a plain [JSONObject] that the subclasses fill in
 * their constructors, sent as the body of an ApiRequestPut.
 */
open class JsonObject : JSONObject() {

    // The put helpers below leave the key out when the value is null, like putOpt.

    fun putLong(name: String, value: Long?): JSONObject = putOpt(name, value)

    /**
     * A NaN or infinite Double makes putOpt throw JSONException.
     */
    fun putNumber(name: String, value: Number?): JSONObject = putOpt(name, value)

    fun putString(name: String, value: String?): JSONObject = putOpt(name, value)

    fun putValue(name: String, value: Any?): JSONObject = putOpt(name, value)

    /**
     * A timestamp is sent as unix time in seconds.
     */
    fun putTimestamp(name: String, value: Timestamp?): JSONObject = putOpt(name, value?.toSeconds())
}
