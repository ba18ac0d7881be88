/*
 * Builds the GET path from the id; %s formats the Long through toString, so the digits do not
 * depend on the locale.
 */
package velrato.android.common.domain.api.club.request

import velrato.android.common.data.api.request.ApiRequestGet

/** One club by its id, e.g. "club/42". */
class ClubSingleApiRequestGet(val clubId: Long) : ApiRequestGet() {
    override fun getPath(): String = String.format("club/%s", clubId)
}
