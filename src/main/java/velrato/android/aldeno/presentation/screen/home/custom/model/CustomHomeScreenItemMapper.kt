/*
 * Turns one cursor row of home screen configuration into a CustomHomeScreenTileItem, resolving the
 * picture into a loadable URL at a fixed quality. Label, link and web-link authentication come
 * straight from columns. Text shadow and alignment come from shared preferences, so they are the
 * same for every row.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import android.database.Cursor
import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenTileItem.TextAlignment
import javax.inject.Inject

class CustomHomeScreenItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<CustomHomeScreenTileItem> {

    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * Text shadow defaults to on. Alignment defaults to "center" when unset and falls back to
     * CENTER when the stored value matches no TextAlignment entry.
     */
    override fun fromCursor(cursor: Cursor): CustomHomeScreenTileItem =
        CustomHomeScreenTileItem(
            title = CursorHelper.getString(cursor, "home_screen_label"),
            pictureSrc = imageLoader.getImageUrl(CursorHelper.getString(cursor, "home_screen_picture"), ImageQualityPath.CLUB_IMAGE_300_120),
            tileBackgroundColor = with(CursorHelper.getString(cursor, "item_background_color")) {
                // The stored colour has no leading hash, so ff0000 becomes #ff0000. A null or
                // empty value gives #00000000, which is fully transparent.
                if (!TextUtils.isEmpty(this)) "#$this" else "#00000000"
            },
            link = CursorHelper.getString(cursor, "app_link"),
            webLinkAuthenticationMethod = CursorHelper.getString(cursor, "web_link_authentication_method"),
            showTextShadow = VelratoAppBase.prefs.getBoolean("primary_club.text_shadow_enabled", true),
            textAlignment = VelratoAppBase.prefs.getString("primary_club.horizontal_text_alignment", "center").let { alignment ->
                TextAlignment.values().find { it.alignment == alignment }
            } ?: TextAlignment.CENTER
        )
}
