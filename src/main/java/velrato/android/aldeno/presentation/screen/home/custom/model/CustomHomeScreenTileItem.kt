package velrato.android.aldeno.presentation.screen.home.custom.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenTileItem(
    title: String? = null,
    /** URL of the tile picture; built-in tiles use icon instead. */
    @JvmField val pictureSrc: String? = null,
    /** Drawable resource of a built-in tile, 0 for club tiles. */
    @JvmField val icon: Int = 0,
    /** Background colour as "#AARRGGBB" or "#RRGGBB". */
    @JvmField val tileBackgroundColor: String = "#00000000",
    link: String? = null,
    /** Set for web links that need the user's login; such links open in the in-app browser. */
    @JvmField val webLinkAuthenticationMethod: String? = null,
    /** Club setting: the label gets a dark background so it stays readable on pictures. */
    @JvmField val showTextShadow: Boolean = false,
    @JvmField val textAlignment: TextAlignment = TextAlignment.CENTER,
) : ListItem {

    /**
     * A null title or link becomes an empty string, so readers never need a null check.
     */
    @JvmField val title = title ?: ""
    /** The tile's target: a web URL or an app deep link; an empty link makes the tile inert. */
    @JvmField val link = link ?: ""
    @JvmField val clubFeatures = ClubFeatures()

    @JvmField var enabled = true
    @JvmField var visible = true

    /**
     * A fixed view type near the top of the Int range, shared by every tile, keeps it apart from
     * lower-numbered list types.
     */
    override fun getViewType(): Int = Int.MAX_VALUE - 1

    /**
     * Every tile reports the same id, so the id cannot tell tiles apart.
     */
    override val uniqueId: Long get() = 0L

    fun getBorderColor(): Int {
        return if (clubFeatures.isCustomHomeScreenEnabled) {
            // The stored colour is saved without its leading hash, so one is added before parsing;
            // an unparseable or empty value gives 0.
            UIExtensionsUtils.parseColorOrDefault("#" + VelratoAppBase.prefs.getString("primary_club.homescreen_tile_border_color", ""), 0)
        } else {
            // white
            -1
        }
    }

    enum class TextAlignment(val alignment: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center");

        companion object
    }
}
