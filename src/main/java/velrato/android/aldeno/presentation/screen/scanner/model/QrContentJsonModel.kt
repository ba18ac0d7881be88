package velrato.android.aldeno.presentation.screen.scanner.model

import com.google.gson.annotations.SerializedName

/**
 * The content of a "/qrcontent/json/" QR code (read with Gson): activities to log for today and
 * body metric measurements.
 */
data class QrContentJsonModel(
    @SerializedName("activities") val activities: List<QrCodeContentActivityJsonModel>? = null,
    @SerializedName("body_metrics") val bodyMetrics: List<BodyMetricJsonModel>? = null
) {
    /** One measurement: its body metric type, value and the unit the value is given in. */
    data class BodyMetricJsonModel(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: Float,
        @SerializedName("value_unit") val valueUnit: String? = null
    )
}
