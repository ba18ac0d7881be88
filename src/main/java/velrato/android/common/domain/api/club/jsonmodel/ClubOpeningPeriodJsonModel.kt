/*
 * Holds one opening range of a club as LoganSquare reads it, with a day number and open and close
 * times kept as strings.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One opening range of a club: day 1 is Monday and 7 is Sunday; open and close are "HH:mm".
 * A day may have several periods.
 */
@JsonObject
class ClubOpeningPeriodJsonModel {
    @JsonField
    var day: Int = 0
    @JsonField
    var open: String = ""
    @JsonField
    var close: String = ""
}
