/*
 * Holds one club's profile, address and settings as a domain object. The nullable openingPeriods
 * and services constructor arguments become non-null lists. Features, home screen settings and
 * subscribed content are mutable and can be replaced after construction, and coordinates parses
 * gpsLocation again on each access.
 */
package velrato.android.common.domain.model.club

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent

@StabilityInferred(parameters = 0)
class Club(
    val id: Long,
    var remoteId: Long?,
    val urlId: String,
    val name: String,
    val logoUrl: String?,
    val headerUrl: String?,
    val imageUrl: String?,
    val websiteUrl: String?,
    val phone: String?,
    val domain: String,
    val email: String?,
    val accessLevel: Int,
    val maxMembers: Int,
    val minAge: Int,
    val description: String?,
    val androidAppId: String,
    val iosAppId: String,
    openingPeriods: List<ClubOpeningPeriodJsonModel>?,
    val timezone: String?,
    val countryCode: String,
    val city: String?,
    val streetName: String,
    val postalCode: String?,
    val state: String?,
    val region: String?,
    val neighborhood: String?,
    val province: String?,
    val gpsLocation: String,
    val sortOrder: Int,
    val formattedAddress: String,
    val lang: String,
    val secondaryName: String?,
    val status: Int,
    services: List<ClubServiceJsonModel>?,
    val sharedSecret: String?,
    val isActive: Boolean,
    val isPrimary: Boolean,
    val coachMembership: CoachMembership?,
    val qrCodeProvider: QrCodeProvider?
) {

    var features: MutableList<ClubFeature>? = ArrayList()
    var customHomeScreenSettings: CustomHomeScreenSettings? = null
    var subscribedContent: List<SubscribedContent> = emptyList()
    /**
     * A null argument yields an empty list, so readers of openingPeriods and services need no null
     * check.
     */
    val openingPeriods: List<ClubOpeningPeriodJsonModel> = openingPeriods ?: ArrayList()
    val services: List<ClubServiceJsonModel> = services ?: ArrayList()

    val coordinates: Pair<Double, Double>?
        get() {
            // The first two comma-separated parts become the pair, and any extra parts are
            // ignored. For example, "52.1,4.3" gives (52.1, 4.3).
            return try {
                Pair(
                    gpsLocation.split(",").toTypedArray()[0].toDouble(),
                    gpsLocation.split(",").toTypedArray()[1].toDouble()
                )
            } catch (e: Exception) {
                // A missing comma or a non-numeric part throws, and any such exception yields
                // null, as for "" or "abc,1".
                null
            }
        }

    fun hasPhone(): Boolean {
        // Null and empty phone numbers both count as absent, while whitespace-only ones count as
        // present.
        return phone?.isNotEmpty() ?: false
    }
}
