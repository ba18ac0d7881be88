/*
 * Builds a GET for one message's comments with the id in the path; for example, 7 gives
 * message/7/comments.
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

class MessageCommentsApiRequestGet(val messageId: Int) : ApiRequestGet() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "message/%s/comments", this.messageId)
    }
}
