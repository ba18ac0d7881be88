/*
 * Status update for a user in a club, whose action defaults to "send_status_update".
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusMessage (
        val status : String,
        val action : String? = "send_status_update",
        val user_id: Int,
        val club_id: Int
)
