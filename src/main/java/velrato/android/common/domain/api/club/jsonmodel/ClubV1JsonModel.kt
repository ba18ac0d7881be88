/*
 * Holds the few club fields that a v1 listing carries, filled by its hand-written mapper. Only
 * gps_location, the two image fields and gradient_light can be null; every other field defaults to
 * 0, empty text or an empty list.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** A club as the club finder (API v1) lists it. */
@JsonObject
class ClubV1JsonModel : JsonModel {
    @JsonField
    var club_id: Long = 0
    @JsonField
    var name: String = ""
    @JsonField
    var logo: String? = null
    @JsonField
    var print_logo: String? = null
    @JsonField
    var street_name: String = ""
    @JsonField
    var gradient_light: String? = null
    @JsonField
    var gps_location: ClubGpsLocationJsonModel? = null
    @JsonField
    var opening_periods: List<ClubOpeningPeriodJsonModel> = emptyList()
}
