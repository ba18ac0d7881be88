package velrato.android.common.domain.api

import org.json.JSONObject

/**
 * Base of the hand-built JSON request bodies: a plain [JSONObject] that the subclasses fill in
 * their constructors, sent as the body of an ApiRequestPut.
 */
open class JsonObject : JSONObject()
