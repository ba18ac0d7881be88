/*
 * Holds the fields of an open_connection request; action, connection_type, content_type and
 * content_id take fixed defaults when not supplied.
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenConnectionMessage (
        val action : String? = "open_connection",
        var connection_type : String? = "feed",
        var user_id: Int,
        var club_id: Int,
        var user_avatar : String?,
        var user_first_name : String,
        var timestamp_start : Int,
        var content_type : String? = "tbd",
        var content_id : String? = "tbd"
)
