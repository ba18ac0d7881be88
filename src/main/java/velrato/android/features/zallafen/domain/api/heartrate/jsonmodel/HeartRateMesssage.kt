/*
 * Models the outgoing heart-rate message, in which action defaults to send_heart_rate and the four
 * integers have no defaults.
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRateMesssage (
        val action: String? = "send_heart_rate",
        var heart_rate: Int,
        var user_id: Int,
        var club_id: Int,
        var max_heart_rate_percentage: Int

)
