/*
 * Builds the history card data as a list with no gaps: one item per day for the last seven days,
 * or one item per week for the last four weeks. Both methods fetch day-grouped rows from the
 * repository and walk a calendar forward from the start date until isInHistoryRange fails. At each
 * step they match rows to that day or week and add zero-calorie items where no row exists.
 * saveOption stores the chosen view in preferences by its id.
 */
package velrato.android.aldeno.presentation.widget.card.history.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardRepository.GroupByOptions.GROUP_BY_DAY
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class HistoryCardModel @Inject constructor() {

  @Inject
  lateinit var repository: HistoryCardRepository

  /**
   * The ids are what saveOption writes, so they must stay stable for stored values to keep meaning
   * the same option.
   */
  enum class Options(val id: Int) {
    OPTION_7_DAYS(0),
    OPTION_4_WEEKS(1)
  }

  suspend fun getDayItems(): List<HistoryCardItem> {
    val calendar = Calendar.getInstance()
    // Six days back plus today makes seven days; run on a Wednesday, the range starts on the
    // previous Thursday.
    calendar.add(Calendar.DAY_OF_YEAR, -6)
    val startDay = Timestamp.Factory.fromMillis(calendar.timeInMillis)
    val daysWithCalories = repository.findSince(startDay, GROUP_BY_DAY)
    val itemList = ArrayList<HistoryCardItem>()
    val startCalendar = startDay.toCalendar(startDay)
    // startCalendar keeps the current time of day, so the seventh step lands on today and the next
    // step, tomorrow at the same hour, ends the loop.
    while (isInHistoryRange(startCalendar)) {
      val currentDay: Timestamp = Timestamp.Factory.fromMillis(
        startCalendar.timeInMillis
      )
      var itemFound = false
      for (dayWithCalories in daysWithCalories) {
        // Each day scans all rows, and the first row on the same day is added unchanged.
        if (dayWithCalories.startTimestamp.isSameDay(currentDay)) {
          itemList.add(dayWithCalories)
          itemFound = true
          break
        }
      }
      if (!itemFound) {
        // A day without finished activities still gets an item, with 0 calories and no end.
        itemList.add(HistoryCardItem(currentDay, 0, null))
      }
      startCalendar.add(Calendar.DAY_OF_YEAR, 1)
    }
    return itemList
  }

  suspend fun getWeekItems(): List<HistoryCardItem> {
    val calendar = Calendar.getInstance()
    // Three weeks back plus the current week makes four; the date is then moved to the first day
    // of that week, as set by the Calendar's locale.
    calendar.add(Calendar.WEEK_OF_YEAR, -3)
    calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
    val startDay = Timestamp.Factory.fromMillis(calendar.timeInMillis)
    // Day-grouped rows are fetched here and summed per week below, rather than using the
    // repository's week grouping.
    val daysWithCalories = repository.findSince(startDay, GROUP_BY_DAY)
    val itemList = ArrayList<HistoryCardItem>()
    val startCalendar = startDay.toCalendar(startDay)
    while (isInHistoryRange(startCalendar)) {
      val currentDay: Timestamp = Timestamp.Factory.fromMillis(
        startCalendar.timeInMillis
      )
      val daysWithCaloriesForWeek = daysWithCalories.asSequence().filter {
        it.startTimestamp.isSameWeek(currentDay)
      }.iterator()
      // The first day of a week becomes the week item, later days add their calories to it
      var isFirstDayOfWeek = true
      while (daysWithCaloriesForWeek.hasNext()) {
        val dayWithCalories = daysWithCaloriesForWeek.next()
        if (isFirstDayOfWeek) {
          isFirstDayOfWeek = false
          // The row object itself is changed in place and reused as the week item.
          dayWithCalories.startTimestamp = dayWithCalories.startTimestamp.startOfWeek()
          dayWithCalories.endTimestamp = dayWithCalories.startTimestamp.endOfWeek()
          itemList.add(dayWithCalories)
        } else {
          // The last list item is the one just added for this week; for example, rows of 300 and
          // 450 kcal give a 750 kcal week.
          val dayLocal = itemList[itemList.size - 1]
          dayLocal.calories += dayWithCalories.calories
          itemList[itemList.size - 1] = dayLocal
        }
      }
      if (isFirstDayOfWeek) {
        // A week with no rows gets a zero-calorie item that spans the whole week.
        itemList.add(HistoryCardItem(currentDay.startOfWeek(), 0, currentDay.endOfWeek()))
      }
      startCalendar.add(Calendar.WEEK_OF_YEAR, 1)
    }
    return itemList
  }

  /**
   * True while the calendar's instant is not after the end of today, so any time today counts as
   * in range.
   */
  fun isInHistoryRange(calendar: Calendar): Boolean {
    val currentDay: Timestamp = Timestamp.Factory.fromMillis(
      calendar.timeInMillis
    )
    return !currentDay.isAfter(Timestamp.Factory.now().endOfDay())
  }

  fun saveOption(option: Options) {
    VelratoAppBase.prefs.saveInt("history_card_option", option.id)
  }
}
