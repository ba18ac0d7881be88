/*
 * Holds the look of a club's custom home screen as its mapper reads it. A null field means the
 * JSON sent null or left the key out, and such a field is left out again on write. The int and the
 * two flags default to 0 and false and are always written.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** Look of the club's custom home screen. */
@JsonObject
class CustomHomeScreenSettingsJsonModel : JsonModel {
    /** Serialised as "background_color". */
    @JsonField
    var backgroundColor: String? = null
    /** Serialised as "items_per_row". */
    @JsonField
    var itemsPerRow: Int = 0
    /** Serialised as "horizontal_text_alignment". */
    @JsonField
    var horizontalTextAlignment: String? = null
    /** Serialised as "text_shadow_enabled". */
    @JsonField
    var textShadowEnabled: Boolean = false
    /**
     * Serialised as "shape"; it stays null unless the JSON gave a string.
     */
    @JsonField
    var shape: String? = null
    /** Serialised as "header_background_type". */
    @JsonField
    var headerBackgroundType: String? = null
    /** Serialised as "use_background_image". */
    @JsonField
    var useBackgroundImage: Boolean = false
    /** Serialised as "background_image". */
    @JsonField
    var backgroundImage: String? = null
    /** Serialised as "background_overlay_color". */
    @JsonField
    var backgroundOverlayColor: String? = null
    /** Serialised as "background_overlay_opacity". */
    @JsonField
    var backgroundOverlayOpacity: Float? = null
    /** Serialised as "tile_border_color". */
    @JsonField
    var tileBorderColor: String? = null
}
