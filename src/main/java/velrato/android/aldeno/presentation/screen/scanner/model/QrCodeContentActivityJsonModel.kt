package velrato.android.aldeno.presentation.screen.scanner.model

import com.google.gson.annotations.SerializedName

/**
 * One activity of a "/qrcontent/json/" QR code. remoteId is the activity definition; statuses are
 * the sets (reps, or seconds when statusType is 1 or more) and weights pair with them by position.
 */
data class QrCodeContentActivityJsonModel(
    @SerializedName("remote_id") val remoteId: Long? = null,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("calories") val calories: Int? = null,
    @SerializedName("distance") val distance: Float? = null,
    @SerializedName("distance_unit") val distanceUnit: String? = null,
    @SerializedName("statuses") val statuses: List<Int>? = null,
    @SerializedName("status_type") val statusType: Int? = null,
    @SerializedName("weight_unit") val weightUnit: String? = null,
    @SerializedName("weights") val weights: List<Double>? = null
)
