/*
 * Sorts a scanned QR string into a QRCodeContent made of a type tag plus an id or a result string.
 * Codes with the aldeno scheme are decoded locally from host and path, and links on the two known
 * fitness hosts that carry their query key pass through unchanged. Anything else is looked up
 * through the mapping API client, with a plain http link as the fallback when that lookup is
 * unsuccessful. Null means nothing matched.
 */
package velrato.android.common.data.qr

import android.net.Uri
import velrato.android.common.domain.api.mapping.client.MappingApiClient
import velrato.android.logging.Logger

object QRCodeParser {

    suspend fun parseQrCode(qrCode: String?, velratoAppApiClient: MappingApiClient): QRCodeContent? {
        if (qrCode == null) { return null }
        val uri = Uri.parse(qrCode)

        val isAldeno = "aldeno" == uri.scheme
        val isLfConnect = qrCode.contains("lfconnect.com") && (qrCode.contains("&l=") || qrCode.contains("?l="))
        val isHaloFitness = qrCode.contains("halo.fitness") && (qrCode.contains("&t=") || qrCode.contains("?t="))

        if (isAldeno) {
            // For example, a code with scheme aldeno, host activity and path /42 gives type
            // activity with id 42 taken from the path.
            return when (uri.host) {
                "activity" -> QRCodeContent("activity", parseIdFromPath(uri.path))
                "plan" -> QRCodeContent("plan", parseIdFromPath(uri.path))
                "bodymeasurement" -> QRCodeContent("neo_health_scale_measurement", result = uri.lastPathSegment)
                else -> {
                    if (uri.toString().contains("qrcontent/json")) {
                        return QRCodeContent("/qrcontent/json/", result = uri.lastPathSegment)
                    }
                    return QRCodeContent("deeplink", result = uri.toString())
                }
            }
        } else if (isLfConnect || isHaloFitness) {
            return QRCodeContent("lfconnect", result = qrCode)
        } else {
            val mappingResult = velratoAppApiClient.getMappingForId(qrCode)
            if (mappingResult.isSuccessful) {
                try {
                    val mapping = mappingResult.body()!!
                    // Only the first mapping entry is used, and only an activity entry produces
                    // content; an empty list, any other type, a missing body or any exception ends
                    // in null through the final return.
                    if (mapping.result.isEmpty()) { return null }
                    val firstResult = mapping.result.first()
                    when (firstResult.type) {
                        "activity" -> return QRCodeContent("activity", firstResult.id)
                        else -> return null
                    }
                } catch (e: Exception) {
                    Logger.recordException(e)
                    // Catch-all case to prevent any crashes from this content. If something bad happens, the only consequence is that you won't be
                    // able to scan the QR code.
                }
            } else {
                // When the lookup is unsuccessful, any string beginning with http is returned as a
                // regular link.
                if (qrCode.startsWith("http")) {
                    return QRCodeContent("regular_link", result = qrCode)
                }
                return null
            }
        }
        return null
    }

    private fun parseIdFromPath(path: String?): Long {
        // A null path, or one too short to hold anything after the leading slash, yields id 0, and
        // so does a non-numeric remainder.
        if (path == null || path.length < 2) { return 0 }
        return try {
            // Remove the "/"
            path.substring(1).toLong()
        } catch (nfe: NumberFormatException) {
            // Protects against exceptions like "/UnknownPlanId"
            Logger.recordException(nfe)
            0
        }
    }

    /**
     * id defaults to 1 when a type carries only a result string.
     */
    data class QRCodeContent(var type: String, var id: Long = 1, var result: String? = null)

}
