/*
 * Shows a week strip over a swipeable day pager, with a menu that can open a month calendar sheet,
 * and relays every date choice to CalendarWidgetPresenter.selectDay. The presenter calls back
 * through the View methods to move the pagers, reload a day page's items, update the week
 * indicators and adjust the menu. hideLoading opens the month sheet and showLoading dismisses it,
 * so the sheet field is only valid after hideLoading has run. On resume, the presenter's current
 * day is reloaded unless ignoreNextSelection asks for one reload to be skipped.
 */
package velrato.android.aldeno.presentation.widget.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.getPageFragment
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.widget.calendar.presenter.CalendarWidgetPresenter
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.aldeno.presentation.widget.weekpager.WeekPager
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CalendarWidget(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs), CalendarWidgetPresenter.View {

    @Inject
    lateinit var presenter: CalendarWidgetPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activity: AppCompatActivity

    /**
     * Assigned only in hideLoading; showLoading dismisses whatever sheet was last created there.
     */
    lateinit var monthCalendarBottomSheet: MonthCalendarBottomSheetFragment

    /**
     * The day pager may not be inflated yet, hence the nullable lookup; the stored field lets
     * initView hand the listener over later.
     */
    var listener: CalendarDayPageFragment.Listener? = null
        set(listener) {
            findViewById<CalendarDayPager>(R.id.day_pager)?.listener = listener
            field = listener
        }

    /**
     * One-shot flag: onWidgetResumed clears it instead of reloading, so exactly one resume is
     * skipped per true assignment.
     */
    var ignoreNextSelection: Boolean = false

    override fun showDate(day: Timestamp) {
        findViewById<WeekPager>(R.id.week_pager).selectDay(day)

        val dayPager = findViewById<CalendarDayPager>(R.id.day_pager)
        // The adapter maps the day to a page index around its centre page (today); setCurrentItem
        // with false jumps there without animating.
        val position = dayPager.adapter.getPositionForDay(day)
        dayPager.findViewById<ViewPager2>(R.id.day_pager_inner).setCurrentItem(position, false)
    }

    /** The widget's reload on refresh (ContentBaseWidget.refresh: home's resume and finished syncs). */
    override fun onWidgetResumed() {
        if (ignoreNextSelection) {
            ignoreNextSelection = false
        } else {
            // Passing null redirect data reloads the current day with no diary changes attached.
            presenter.loadDay(presenter.currentDay, null)
        }
    }

    override fun initView() {
        val view = inflate(context, R.layout.widget_calendar, null)
        setContentView(view)

        setTitle(R.string.today)

        // Reapplies the listener here because the setter may have run before this pager existed.
        findViewById<CalendarDayPager>(R.id.day_pager).listener = listener
        // Swipes on the day pager report their day back to the presenter, the same path the week
        // strip uses.
        findViewById<CalendarDayPager>(R.id.day_pager).pageListener = { selectedDay -> presenter.selectDay(selectedDay) }

        setDefaultMenuItems()
        // The presenter needs its view before the week listener below can drive
        // presenter.selectDay.
        presenter.view = (this)

        showDate(Timestamp.now())

        findViewById<WeekPager>(R.id.week_pager).setOnDateChangeListener(object : WeekPager.DateChangedListener {
            override fun onDateChanged(day: Timestamp) {
                presenter.selectDay(day)
            }

            // After a week swipe, the week pager's own selected day is sent on as the new
            // selection.
            override fun onWeekChanged(currentPosition: Int) {
                presenter.selectDay(findViewById<WeekPager>(R.id.week_pager).currentSelectedDay)
            }
        })
    }

    private fun setDefaultMenuItems() {
        setImageMenuItems(menuIcons, object : ContentBaseWidget.OnImageMenuClickedListener {
            override fun onImageMenuClicked(icon: Int) {
                when (icon) {
                    // The calendar icon opens the month sheet, since hideLoading builds and shows
                    // it.
                    R.drawable.ic_calendar -> presenter.view.hideLoading()
                    R.drawable.ic_history -> presenter.navigator.openWorkoutHistory()
                }
            }
        })
    }

    /**
     * Loads the diary's day with the diary data passed along as redirect data; with the flag set,
     * the month sheet is also opened.
     */
    fun applyDiaryData(diaryData: DiaryModifiedActivitiesData, showBottomSheetLoading: Boolean) {
        presenter.loadDay(diaryData.timestamp, diaryData)
        if (showBottomSheetLoading) {
            presenter.view.hideLoading()
        }
    }

    val selectedDay: Timestamp
        get() = presenter.currentDay

    override fun scrollToDay(selectedDay: Timestamp) {
        val today = Timestamp.now()
        // Today is treated as being in range if it falls between the start of today's week and the
        // end of today's week; only days outside that span count as past or future.
        val tappedDayInPast = selectedDay.isBefore(today.withTimeOfDay(0, 0, 0).startOfWeek())

        val tappedDayInFuture = selectedDay.isAfter(today.endOfDay().endOfWeek())

        if (!tappedDayInPast && !tappedDayInFuture) {
            // Inside the current week, the menu is rebuilt from menuIcons, which drops any added
            // today button.
            setDefaultMenuItems()
        } else if (findViewById<LinearLayout>(R.id.images_menu).childCount == menuIcons.size) {
            // We don't have a day number menu button yet. Add the button.
            val imagesMenu = findViewById<LinearLayout>(R.id.images_menu)
            // A child count equal to menuIcons.size means only the base icons exist, so the today
            // button is added once and never duplicated.
            val dayNumberView = inflateView(R.layout.menu_day_number_calendar_branded, false)
            dayNumberView.translationX = (resources.getDimension(R.dimen.content_spacing))

            val menuButton = dayNumberView.findViewById<BrandAwareImageView>(R.id.menu_calendar_today)
            val dayNumber = dayNumberView.findViewById<BrandAwareTextView>(R.id.day_number)

            // Tapping the button jumps the selection back to today.
            menuButton.setOnDebouncedClickListener { presenter.selectDay(Timestamp.now()) }

            dayNumber.text = today.dayOfMonth().toString()

            imagesMenu.addView(dayNumberView, 0)
        }
    }

    override fun hideLoading() {
        val selectedDay = findViewById<WeekPager>(R.id.week_pager).currentSelectedDay
        // The sheet opens on the week strip's selected day; picking a date selects it and then
        // calls showLoading, which dismisses the sheet.
        monthCalendarBottomSheet = MonthCalendarBottomSheetFragment.newInstance(MonthCalendarSetup(selectedDay))
        monthCalendarBottomSheet.listener = object : MonthCalendarBottomSheetFragment.Listener {
            override fun onDateSelected(date: Timestamp) {
                presenter.selectDay(date)
                presenter.view.showLoading()
            }

            override fun onConfirmed() {
            }
        }
        monthCalendarBottomSheet.showInBottomSheet(this)
    }

    override fun showActivities(day: Timestamp, redirectData: DiaryModifiedActivitiesData?) {
        val dayPager = findViewById<CalendarDayPager>(R.id.day_pager)
        val position = dayPager.adapter.getPositionForDay(day)
        val pagedView = dayPager.findViewById<ViewPager2>(R.id.day_pager_inner)
        // Fragments come from the activity's support fragment manager, so the pager's context must
        // be a FragmentActivity.
        val fragmentManager = (dayPager.context as FragmentActivity).supportFragmentManager
        // If the page for this day has no fragment yet, the safe calls skip the reload.
        val pageFragment = pagedView.getPageFragment(fragmentManager, position) as CalendarDayPageFragment?
        pageFragment?.presenter?.reloadItems(redirectData)
    }

    override fun injectDependencies() {
        // Fills the @Inject fields; they must not be read before this runs.
        Injector.get(this).inject(this)
    }

    /**
     * The month view is allowed when a coach client is selected, or when the user has no coaching
     * features at all.
     */
    fun canOpenMonthView(): Boolean = userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures()

    override fun showWeekDayIndicators(weekdayIndicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState>) {
        findViewById<WeekPager>(R.id.week_pager).updateWeekDayIndicators(weekdayIndicatorStates)
    }

    override fun setWidgetTitle(title: String) {
        setTitle(title)
    }

    override fun showLoading() {
        monthCalendarBottomSheet.dismiss()
    }

    data class RedirectData(val diaryData: DiaryModifiedActivitiesData, val openMonthView: Boolean)

    companion object {
        @JvmField
        val menuIcons = listOf(R.drawable.ic_history, R.drawable.ic_calendar)
    }
}
