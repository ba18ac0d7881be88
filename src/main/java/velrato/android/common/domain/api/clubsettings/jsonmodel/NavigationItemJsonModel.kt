/*
 * Holds one navigation item of a club as its mapper reads it. Nullable strings stay null when the
 * key is missing or JSON null, and they are left out on write. The numbers and flags default to 0
 * and false and are always written.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** One item of the club's navigation and home screen. */
@JsonObject
class NavigationItemJsonModel : JsonModel {
    /** Serialised as "navigation_item_id". */
    @JsonField
    var id: Long = 0
    /** Serialised as "technical_name". */
    @JsonField
    var technicalName: String? = null
    /** Serialised as "home_screen_visible". */
    @JsonField
    var homeScreenVisible: Boolean = false
    /** Serialised as "home_screen_label". */
    @JsonField
    var homeScreenLabel: String? = null
    /** Serialised as "home_screen_order". */
    @JsonField
    var homeScreenOrder: Int = 0
    /** Serialised as "home_screen_picture". */
    @JsonField
    var homeScreenPicture: String? = null
    /** Serialised as "item_background_color". */
    @JsonField
    var itemBackgroundColor: String? = null
    /** Serialised as "pro_only". */
    @JsonField
    var proOnly: Boolean = false
    /** Serialised as "app_link". */
    @JsonField
    var appLink: String? = null
    /** Serialised as "web_link_authentication_method". */
    @JsonField
    var webLinkAuthenticationMethod: String? = null
    /**
     * Serialised as "visibility"; null when absent and then left out on write.
     */
    @JsonField
    var visibility: String? = null
    /**
     * Serialised as "deleted"; false when the key is missing or cannot be read as a boolean.
     */
    @JsonField
    var deleted: Boolean = false
}
