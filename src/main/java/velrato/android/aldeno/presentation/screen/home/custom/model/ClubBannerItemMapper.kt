/*
 * Turns one row of a banner query cursor into a ClubBannerItem, reading each column by name.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import javax.inject.Inject

class ClubBannerItemMapper @Inject constructor(): Mapper(), Mapper.CursorMapper<ClubBannerItem> {

    /**
     * Each null text column becomes an empty string, so the item's title, image and links are
     * never null. The id is read as-is.
     */
    override fun fromCursor(cursor: Cursor) = ClubBannerItem(
        id = CursorHelper.getLong(cursor, "id"),
        title = CursorHelper.getString(cursor, "title") ?: "",
        image = CursorHelper.getString(cursor, "image") ?: "",
        link = CursorHelper.getString(cursor, "link") ?: "",
        appLink = CursorHelper.getString(cursor, "app_link") ?: "",
        appLinkData = CursorHelper.getString(cursor, "app_link_data") ?: ""
    )
}
