/*
 * Turns either a stored Club or a ClubV1JsonModel into a ClubDetailItem, building its contact,
 * opening hours, location and services items. Both paths share toOpeningPeriods, which groups
 * periods by day and parses their times. An empty list or a missing value gives a null item, which
 * hides that card. The JSON path fills fewer fields: it has no logo, region data, timezone or
 * services.
 */
package velrato.android.aldeno.presentation.screen.club.detail.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServiceItem
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServicesItem
import java.util.Calendar
import javax.inject.Inject

/**
 * Builds the club detail cards from a stored club or from a club of the club finder.
 */
class ClubDetailItemMapper @Inject constructor() {

    @Inject
    lateinit var platformUrl: PlatformUrl

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userMapper: UserMapper

    @Inject
    lateinit var userDetails: UserDetails

    /** The club's fields as ClubMapper fills them (e-mail, website, phone, facebook and hours notes). */
    fun toClubDetailItem(club: Club): ClubDetailItem {
        // The fourth field is always null here, and the schedule flag comes from clubFeatures, not
        // from the club.
        val contactItem = ClubContactItem(
            club.id,
            club.name,
            club.formattedAddress,
            null,
            club.neighborhood,
            club.region,
            club.province,
            club.logoUrl,
            clubFeatures.isScheduleEnabled
        )
        // An empty list gives null rather than an empty card.
        val openingHoursItem = club.openingPeriods
            .takeIf { it.isNotEmpty() }
            ?.let { ClubOpeninghoursItem(toOpeningPeriods(it), club.timezone) }
        // Without coordinates there is no location item.
        val locationItem = club.coordinates?.let { ClubLocationItem(club.name, club.formattedAddress, it) }
        val servicesItem = club.services
            .takeIf { it.isNotEmpty() }
            ?.let { services -> ClubServicesItem(services.map { ClubServiceItem(it.icon, it.text) }) }
        // The remote id is used when present, otherwise the local id.
        return ClubDetailItem(club.remoteId ?: club.id, contactItem, openingHoursItem, locationItem, servicesItem)
    }

    fun fromJsonModel(clubModel: ClubV1JsonModel): ClubDetailItem {
        // Only id, name and street are filled here; the rest is null and the schedule flag is
        // false.
        val contactItem = ClubContactItem(
            clubModel.club_id,
            clubModel.name,
            clubModel.street_name,
            null,
            null,
            null,
            null,
            null,
            false
        )
        // Opening hours get a null timezone on this path.
        val openingHoursItem = clubModel.opening_periods
            .takeIf { it.isNotEmpty() }
            ?.let { ClubOpeninghoursItem(toOpeningPeriods(it), null) }
        // The JSON coordinates are converted to a Double pair; without gps_location there is no
        // location card.
        val locationItem = clubModel.gps_location?.let {
            ClubLocationItem(clubModel.name, clubModel.street_name, Pair(it.lat.toDouble(), it.lng.toDouble()))
        }
        // No services item is passed, so that card is hidden.
        return ClubDetailItem(clubModel.club_id, contactItem, openingHoursItem, locationItem, null)
    }

    /**
     * One period per day, Monday first, with the day's ranges in the order given; times are
     * "HH:mm".
     */
    private fun toOpeningPeriods(jsonModels: List<ClubOpeningPeriodJsonModel>): List<ClubOpeningPeriod> {
        // groupBy keeps each day's periods in input order, and toSortedMap then orders the days by
        // their natural order. Example: periods (2, 09:00-12:00), (1, 08:00-20:00), (2,
        // 14:00-18:00) give day 1 with one range, then day 2 with 09-12 followed by 14-18.
        return jsonModels
            .groupBy { it.day }
            .toSortedMap()
            .map { (day, periods) ->
                ClubOpeningPeriod(day, periods.map { ClubOpeningPeriod.Range(toTime(it.open), toTime(it.close)) })
            }
    }

    /**
     * Parses loosely: each part is trimmed, and a missing or non-numeric part becomes 0. So " 9 :
     * 05" gives 09:05, "8" gives 08:00 and "ab" gives 00:00. The date part is today's, from
     * Calendar.getInstance.
     */
    private fun toTime(time: String): Calendar {
        val parts = time.split(":")
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0)
        calendar.set(Calendar.MINUTE, parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0)
        // Seconds and milliseconds are cleared, so only the parsed hour and minute replace the
        // current time.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}
