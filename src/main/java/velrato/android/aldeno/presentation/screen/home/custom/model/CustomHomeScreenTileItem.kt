package velrato.android.aldeno.presentation.screen.home.custom.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenTileItem(
    title: String? = null,
    subtitle: String? = null,
    @JvmField val iconUrl: String? = null,
    description: String? = null,
    @JvmField val appLink: String? = null,
    @JvmField val highlighted: Boolean = false,
    @JvmField val textAlignment: TextAlignment = TextAlignment.CENTER,
    @JvmField val columnSpan: Int = 0,
) : ListItem {

    /**
     * Null titles, subtitles and descriptions become empty strings, so readers never need a null
     * check.
     */
    @JvmField val title = title ?: ""
    @JvmField val subtitle = subtitle ?: ""
    @JvmField val description = description ?: ""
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
