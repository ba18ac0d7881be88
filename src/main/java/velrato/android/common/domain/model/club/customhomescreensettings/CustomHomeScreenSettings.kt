/*
 * Holds one club's home screen styling as immutable values, plus homescreen-prefixed aliases that
 * return the plain fields unchanged.
 */
package velrato.android.common.domain.model.club.customhomescreensettings

/**
 * How a club styles its custom home screen: background, tiles per row, tile shape and text.
 */
data class CustomHomeScreenSettings(
    val clubId: Long,
    val backgroundColor: String?,
    val itemsPerRow: Int,
    val horizontalTextAlignment: String,
    val textShadowEnabled: Boolean,
    val shape: String,
    val headerBackgroundType: String?,
    val useBackgroundImage: Boolean,
    val backgroundImage: String?,
    val backgroundOverlayColor: String?,
    val backgroundOverlayOpacity: Float?,
    val tileBorderColor: String?
) {
    /**
     * The three aliases only forward to other fields. They are declared in the body, not the
     * constructor, so equals, hashCode, toString and copy ignore them.
     */
    val homescreenBackgroundColor: String?
        get() = backgroundColor

    val homescreenItemsShape: String
        get() = shape

    val homescreenTileBorderColor: String?
        get() = tileBorderColor
}
