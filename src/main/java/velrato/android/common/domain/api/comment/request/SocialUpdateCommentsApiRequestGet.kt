/*
 * Builds a GET for a social update's comments with the Long id in the path; for example, 9 gives
 * update/9/comments.
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

class SocialUpdateCommentsApiRequestGet(val updateId: Long) : ApiRequestGet() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "update/%s/comments", this.updateId)
    }
}
