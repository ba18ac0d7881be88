package velrato.android.qr_code_check_in.model

/**
 * The member's Resamania check-in data: the ids the QR code encodes and how wide it must be drawn.
 */
data class ResamaniaResponse(
    val identificator_id: String?,
    val badge_number: String?,
    val size_requirements: ResamaniaSizeRequirements
)

/**
 * The QR code width as a percentage of the screen width.
 */
data class ResamaniaSizeRequirements(
    val width_percentage: Int
)
