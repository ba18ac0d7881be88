/*
 * Supplies the relative path message/{id}, for example message/42, which the inherited GET request
 * sends.
 */
package velrato.android.common.domain.api.message.request

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

/** Fetches one message; the response holds it as the only entry of "result". */
class MessageDetailApiRequestGet(private val messageId: Long) : ApiRequestGet() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "message/%s", messageId)
    }
}
