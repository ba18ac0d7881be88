/*
 * Turns a cursor row into an ActivityBrowserItem using ActivityItemMapper's column readers.
 * getSets is overridden so it reads the primary muscle column instead.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper
import javax.inject.Inject

class ActivityBrowserItemMapper @Inject constructor(): ActivityItemMapper(), Mapper.CursorMapper<ActivityBrowserItem> {

    /**
     * Reads the "musc_prim" column and falls back to an empty string when CursorHelper returns
     * null, so primaryMuscle is never null.
     */
    override fun getSets(cursor: Cursor): String {
        return CursorHelper.getString(cursor, "musc_prim") ?: ""
    }

    /**
     * The value from getSets goes in the fourth position, which is primaryMuscle.
     */
    override fun fromCursor(cursor: Cursor) =
            ActivityBrowserItem(
                    getActivityDefinitionId(cursor),
                    getActivityThumbnail(cursor),
                    getName(cursor),
                    getSets(cursor),
                    getEquipment(cursor),
                    isPro(cursor)
            )
}
