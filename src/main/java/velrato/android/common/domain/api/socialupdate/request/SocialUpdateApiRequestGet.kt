/*
 * Supplies the relative path update/{id}, for example update/5, for the inherited GET to send.
 */
package velrato.android.common.domain.api.socialupdate.request

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

/** Fetches one social update by its id. */
class SocialUpdateApiRequestGet(private val updateId: Int) : ApiRequestGet() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "update/%s", updateId)
    }
}
