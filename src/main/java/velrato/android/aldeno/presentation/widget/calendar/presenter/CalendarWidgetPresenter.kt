/*
 * Drives a calendar widget through its View. loadDay records the chosen day, pushes the title,
 * date and activities to the view, then fetches indicator states for that day's week from the
 * interactor, shows them and scrolls the view to the day. selectDay is loadDay with no activity
 * data. A loading flag drops calls that arrive while a load is running. The injected fields and
 * view must be assigned before loadDay is called, or the lateinit access throws.
 */
package velrato.android.aldeno.presentation.widget.calendar.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.widget.calendar.model.CalendarWidgetInteractor
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class CalendarWidgetPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var interactor: CalendarWidgetInteractor
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var navigator: Navigator

    lateinit var view: View

    /**
     * Set inside the coroutine and cleared after it, whether the body finished or threw, so later
     * loadDay calls are accepted again.
     */
    private var loading = false
    /**
     * Starts as the current time and is overwritten by each accepted loadDay before any view call.
     */
    var currentDay: Timestamp = Timestamp.factory.now()

    fun loadDay(day: Timestamp, data: DiaryModifiedActivitiesData?) {
        // Requests made while a day is still loading are ignored
        if (loading) return
        presenterScope.launch {
            loading = true
            try {
                currentDay = day
                view.setWidgetTitle(formatDayTitle(day))
                view.showDate(day)
                view.showActivities(day, data)
                // The indicator query spans the first to the last day of the week containing day;
                // awaiting it right away keeps the indicators and scroll after the other view
                // updates.
                val weekDayIndicatorStates = async {
                    interactor.getWeekDayIndicatorStates(day.startOfWeek(), day.endOfWeek())
                }
                view.showWeekDayIndicators(weekDayIndicatorStates.await())
                view.scrollToDay(currentDay)
            } catch (_: Throwable) {
            }
            // Reached after the empty catch too, so a failure in any view call or the interactor
            // leaves the view partly updated but never locks out later loads.
            loading = false
        }
    }

    /**
     * Passes null data, so the view receives null for the day's activities.
     */
    fun selectDay(day: Timestamp) {
        loadDay(day, null)
    }

    /**
     * Yesterday, today and tomorrow get string resources; any other day uses the localized
     * _1_JANUARY format, with a space and the year appended only when the day falls outside the
     * current year.
     */
    private fun formatDayTitle(timestamp: Timestamp): String {
        return when {
            timestamp.isYesterday() -> resourceRetriever.getString(R.string.yesterday)
            timestamp.isToday() -> resourceRetriever.getString(R.string.today)
            timestamp.isTomorrow() -> resourceRetriever.getString(R.string.tomorrow)
            else -> {
                val date = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JANUARY, timestamp)
                if (timestamp.isThisYear()) date else "$date ${timestamp.year(timestamp)}"
            }
        }
    }

    interface View {
        fun showActivities(day: Timestamp, data: DiaryModifiedActivitiesData?)
        fun showDate(date: Timestamp)
        fun showWeekDayIndicators(states: Map<Long, WeekPagerDayView.WeekDayIndicatorState>)
        fun scrollToDay(day: Timestamp)
        fun showLoading()
        fun hideLoading()
        fun setWidgetTitle(title: String)
    }
}
