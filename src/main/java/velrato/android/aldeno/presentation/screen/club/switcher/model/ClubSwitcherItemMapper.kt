/*
 * Turns one row of the club table into a ClubSwitcherItem. It reads the columns by name, picks a
 * logo and formats today's opening hours from the stored JSON.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.model

import android.database.Cursor
import android.text.TextUtils
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject

class ClubSwitcherItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ClubSwitcherItem> {

    override fun fromCursor(cursor: Cursor): ClubSwitcherItem {
        val id = CursorHelper.getLong(cursor, "id")
        val printLogo = CursorHelper.getString(cursor, "print_logo")
        // print_logo wins whenever it is non-empty; otherwise the plain logo column is used.
        val logo = if (TextUtils.isEmpty(printLogo)) CursorHelper.getString(cursor, "logo") else printLogo
        val gradientStart = CursorHelper.getInt(cursor, "gradient_start")
        val name = CursorHelper.getString(cursor, "name")
        val address = CursorHelper.getString(cursor, "formatted_address")
        val superClubId = CursorHelper.getLong(cursor, "superclub_id")
        // Hours remain empty when the column is null or empty, or when parsing fails.
        var openingHours = ""
        val openingHoursJson = CursorHelper.getString(cursor, "hours")
        if (!TextUtils.isEmpty(openingHoursJson)) {
            try {
                // The column holds a JSON list of opening periods, and only the text for today is
                // kept.
                val openingPeriods = LoganSquare.parseList<ClubOpeningPeriodJsonModel>(openingHoursJson, ClubOpeningPeriodJsonModel::class.java)
                openingHours = ClubOpeningPeriodHandler(openingPeriods).formatOpeningHoursForToday()
            } catch (e: IOException) {
                // Only IOException is caught and recorded; any other exception thrown while
                // parsing or formatting propagates to the caller.
                Logger.recordException(e)
            }

        }

        // The formatted address read above is not passed to the item.
        return ClubSwitcherItem(id, logo, gradientStart, name, openingHours, superClubId)
    }
}
