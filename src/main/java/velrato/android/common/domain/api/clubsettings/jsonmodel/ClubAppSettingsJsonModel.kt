package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** The mobile app settings of one club: its home screen look and its navigation items. */
@JsonObject
class ClubAppSettingsJsonModel : JsonModel {
    /** Serialised as "club_id". */
    @JsonField
    var clubId: Long = 0
    /** Serialised as "custom_home_screen_settings". */
    @JsonField
    var customHomeScreenSettings: CustomHomeScreenSettingsJsonModel = CustomHomeScreenSettingsJsonModel()
    /** Serialised as "navigation_items". */
    @JsonField
    var navigationItems: List<NavigationItemJsonModel> = emptyList()
}
