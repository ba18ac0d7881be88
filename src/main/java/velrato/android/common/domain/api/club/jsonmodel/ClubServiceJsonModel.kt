/*
 * Holds one club service, with an id, an icon name and a text, all defaulting to empty strings.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** A service a club offers, with the name of its icon under images/club_services. */
@JsonObject
class ClubServiceJsonModel {
    @JsonField
    var service_id: String = ""
    @JsonField
    var icon: String = ""
    @JsonField
    var text: String = ""
}
