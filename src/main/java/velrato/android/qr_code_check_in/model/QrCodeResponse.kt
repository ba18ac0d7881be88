/*
 * Holds the parsed QR code reply: a required code string and an optional validity timestamp.
 */
package velrato.android.qr_code_check_in.model

import com.squareup.moshi.JsonClass
import velrato.android.common.data.unit.Timestamp

@JsonClass(generateAdapter = true)
data class QrCodeResponse(
    val qr_code: String,
    val valid_until_timestamp: Timestamp?
)
