/*
 * Turns one row of the history query into a HistoryCardItem, using the row's activity timestamp
 * and its summed kcal_total_for_day column. The repository sets groupByOptions before mapping, and
 * that setting decides whether an item covers one day or a whole week.
 */
package velrato.android.aldeno.presentation.widget.card.history.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable.Companion.TIMESTAMP
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardRepository.GroupByOptions
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardRepository.GroupByOptions.GROUP_BY_WEEK
import javax.inject.Inject

class HistoryCardMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<HistoryCardItem> {

  /**
   * Null is handled like day grouping, since only GROUP_BY_WEEK takes the week branch.
   */
  var groupByOptions: GroupByOptions? = null
  override fun fromCursor(cursor: Cursor): HistoryCardItem {
    val cursorHelper = CursorHelper
    val timestamp = Timestamp.Factory.fromMillis(
      cursorHelper.getLong(cursor, TIMESTAMP)
    )
    val itemCalories = cursorHelper.getInt(cursor, "kcal_total_for_day")
    // For weeks the item starts at the start of the timestamp's week and gets the week's end as
    // its third argument. For days it keeps the raw row timestamp and has no end.
    return if (groupByOptions == GROUP_BY_WEEK) {
      val endOfWeek = timestamp.endOfWeek()
      val startOfWeek = timestamp.startOfWeek()
      HistoryCardItem(startOfWeek, itemCalories, endOfWeek)
    } else {
      HistoryCardItem(timestamp, itemCalories, null)
    }
  }
}
