/*
 * Builds the relative path of the nutrition history request from a date range and an optional
 * client.
 */
package velrato.android.aldeno.domain.api.nutrition.history.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter

/**
 * GET "food/history" for the days from start to end; a coach passes the member and club of the
 * selected client (0 for the user's own history, then they are left out).
 */
class NutritionHistoryApiRequestGet(
    private val start: Timestamp,
    private val end: Timestamp,
    private val memberId: Long,
    private val clubId: Int
) : ApiRequestGet() {

    override fun getPath(): String {
        // A new formatter is made on each call; both dates use the same _1970_01_01_HYPHENATED
        // pattern with English formatting.
        val formatter = DateFormatter()
        val builder = Uri.parse("food/history").buildUpon()
            .appendQueryParameter("start", formatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_HYPHENATED, start))
            .appendQueryParameter("end", formatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_HYPHENATED, end))
        // Both ids must be positive. Example: memberId 42 with clubId 0 sends neither id, so the
        // request asks for the user's own history.
        if (memberId > 0 && clubId > 0) {
            builder.appendQueryParameter("member_id", memberId.toString())
            builder.appendQueryParameter("club_id", clubId.toString())
        }
        // Uri.Builder encodes the query values.
        return builder.build().toString()
    }
}
