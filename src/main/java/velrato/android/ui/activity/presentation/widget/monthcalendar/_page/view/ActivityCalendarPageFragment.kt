package velrato.android.ui.activity.presentation.widget.monthcalendar._page.view

import android.os.Bundle
import app.click.ClickDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.monthcalendar.ActivityCalendarPagerAdapter
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.MonthCalendarItem
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.MonthCalendarItemType
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter

import velrato.android.aldeno.pro.teamwave.R

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class ActivityCalendarPageFragment : Fragment(), ActivityCalendarPagePresenter.View {

    @Inject
    lateinit var presenter: ActivityCalendarPagePresenter


    @Inject
    lateinit var dateFormatter: DateFormatter

    override var listener: ActivityCalendarPagerAdapter.Listener? = null

    private val setupLazy: MonthCalendarSetup? by lazy { arguments?.getSerializable("extra_setup") as MonthCalendarSetup? }

    override val monthSetup: MonthCalendarSetup? get() = setupLazy

    override val month: Timestamp
        get() = Timestamp.Factory.fromMillis(arguments!!.getLong("extra_selected_date", System.currentTimeMillis()))

    override fun onDaySelected(timestamp: Timestamp) {
        monthSetup?.selectedDate = timestamp
        // The grid clears the old highlight before highlighting the new day, so only one cell
        // stays highlighted.
        view!!.findViewById<ActivityCalenderPageGridLayout>(R.id.grid).setNewSelectedDate(timestamp)
    }

    override fun showItems(items: List<MonthCalendarItem>) {
        val grid = view!!.findViewById<ActivityCalenderPageGridLayout>(R.id.grid)
        for (item in items) {
            // Day views are keyed by midnight in seconds, the same key prepareGridView stores, so
            // any time of day on the same date finds its cell.
            val dayView: ActivityCalendarDayViewHolder? = grid.dayViews[item.dayTimestamp.withTimeOfDay(0, 0, 0).toSeconds()]

            // Don't add items that are not in this month (they have no day view)
            if (dayView == null) {
                continue
            }

            // Don't show exercise icons for non fitness clubs
            if (dayView.clubFeatures.isNonFitness && item.type === MonthCalendarItemType.EXERCISE) {
                continue
            }

            // Don't show class icons (e.g. checked in or signed up for) for non scheduling clubs
            if (!dayView.clubFeatures.isEnabledByAnyClub(ClubFeatureOption.SCHEDULE) && item.type === MonthCalendarItemType.CLASSES) {
                continue
            }

            val resIdCompletedState = if (item.isDone) item.type.resIdDoneState else item.type.resIdUndoneState
            // A done icon is only added when no undone icon of the same type is already shown, so
            // an undone item on a day wins over a done one.
            if (item.isDone) {
                // Show completed icon
                if (!dayView.iconViews.containsKey(item.type.resIdUndoneState)) {
                    dayView.addIcon(resIdCompletedState)
                }
            } else {
                // Show undone icon
                if (dayView.iconViews.containsKey(item.type.resIdDoneState)) {
                    // If there's the icon for done items, e.g. a green check mark, then we have to remove it first and add the undone icon instead
                    UIExtensionsUtils.setGone(dayView.iconViews[item.type.resIdDoneState]!!)
                    dayView.iconViews.remove(item.type.resIdDoneState)
                    dayView.addIcon(item.type.resIdUndoneState)
                } else {
                    // The icon for done items wasn't there yet, so we can just add this one
                    dayView.addIcon(resIdCompletedState)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorActivityUI.injectorFor(this).inject(this)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calendar_month, container, false)!!
        return view
    }

    public override fun onResume() {
        super.onResume()
        monthSetup?.let {
            onDaySelected(it.selectedDate)
        }
        presenter.bindAndLoad()
    }

    override fun onPause() {
        super.onPause()
        // The highlight is cleared on pause and restored from the setup's selected date in
        // onResume.
        view!!.findViewById<ActivityCalenderPageGridLayout>(R.id.grid).refreshSelection()
        presenter.subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepare the week headers
        val now = Timestamp.Factory.now()
        val firstDayOfWeek = now.toCalendar(now).firstDayOfWeek
        val calendar = Calendar.getInstance()

        // The column headers display short weekdays, starting at the locale's first day of the week
        val headersLayout = (this.view as ViewGroup).getChildAt(0) as ViewGroup
        for (i in 0..6) {
            // Adding i to firstDayOfWeek can exceed Calendar.SATURDAY (7); the lenient Calendar
            // rolls it into the next week, which still yields the right weekday name.
            calendar[Calendar.DAY_OF_WEEK] = firstDayOfWeek + i
            val timestamp = Timestamp.Factory.fromSeconds(calendar.timeInMillis / 1000)
            val formattedDate = dateFormatter.formatLocalized(DateFormatter.DateFormat._THU, timestamp)
            // Headers keep at most two characters, so a one-letter weekday name does not throw.
            val shortDate = formattedDate.substring(0, Math.min(2, formattedDate.length))
            val upperFirstDate = shortDate.substring(0, 1).uppercase(Locale.ROOT) + shortDate.substring(1)
            (headersLayout.getChildAt(i) as TextView).setText(upperFirstDate)
        }

        // Fill up the grid
        val setup = monthSetup
        if (setup != null) {
            prepareGridView(view, month, setup)
        }
        presenter.view = this
    }

    private fun prepareGridView(view: View, month: Timestamp, setup: MonthCalendarSetup) {
        val grid = view.findViewById<ActivityCalenderPageGridLayout>(R.id.grid)
        val calendar = month.toCalendar(month)

        calendar[Calendar.DAY_OF_MONTH] = 1
        // The read forces Calendar to recompute its fields after setting the day of month, so the
        // next DAY_OF_WEEK set moves within the week of the 1st.
        calendar.get(Calendar.DAY_OF_WEEK)

        // Go back to the first day of the week configured in the system's regional settings
        val now = Timestamp.Factory.now()
        // This steps back to the start of the week holding the 1st, e.g. a month starting on
        // Wednesday with Monday first begins the grid two days earlier.
        calendar[Calendar.DAY_OF_WEEK] = now.toCalendar(now).firstDayOfWeek
        var day = Timestamp.Factory.fromMillis(calendar.timeInMillis)
        val dayCalendar = day.toCalendar(day)

        // Keep a day that was already selected in the grid
        if (grid.selectedDay != null) {
            setup.selectedDate = grid.selectedDay as Timestamp
        }
        // Actually init the views
        for (i in 0 until 42) {
            val dayLayout: View = grid.getChildAt(i)

            // Every cell gets an undefined start with weight 1 for both its row and its column
            val spec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            val param = GridLayout.LayoutParams(spec, spec)
            dayLayout.layoutParams = param
            val weekDayHolder = ActivityCalendarDayViewHolder(dayLayout)

            // Create a new day, allowing the month and year to change as we advance through the grid
            day = Timestamp.Factory.fromMillis(dayCalendar.timeInMillis)
            weekDayHolder.day = day
            weekDayHolder.month = month
            weekDayHolder.monthSetup = setup
            if (day.isSameMonth(month)) {

                // Display day number
                UIExtensionsUtils.setVisible(dayLayout.findViewById<TextView>(R.id.date))
                // Clickability is set again here because a reused cell may have been made
                // unclickable as an out-of-month day.
                dayLayout.findViewById<TextView>(R.id.date).setText(day.dayOfMonth().toString() + "")
                dayLayout.findViewById<ConstraintLayout>(R.id.day).setClickable(true)
                dayLayout.findViewById<ConstraintLayout>(R.id.day).setOnClickListener(ClickDispatcher(weekDayHolder, 9))

                // Highlight the selected day
                if (day.isSameDay(weekDayHolder.monthSetup.selectedDate)) {
                    weekDayHolder.highlightToday()
                } else {
                    weekDayHolder.resetDayStyle()
                }
            } else {
                // Hide days that do not belong to the current month
                dayLayout.findViewById<TextView>(R.id.date).setVisibility(View.INVISIBLE)
                dayLayout.findViewById<BrandAwareImageView>(R.id.circle).setVisibility(View.INVISIBLE)
                dayLayout.findViewById<ConstraintLayout>(R.id.day).setClickable(false)
            }
            dayCalendar.add(Calendar.DATE, 1)
            // Out-of-month days are stored too, so showItems finds a holder for them; only dates
            // outside all 42 cells are skipped there.
            grid.dayViews[day.withTimeOfDay(0, 0, 0).toSeconds()] = weekDayHolder
        }
    }

    companion object {
        fun newInstance(month: Timestamp, setup: MonthCalendarSetup): ActivityCalendarPageFragment {
            val fragment = ActivityCalendarPageFragment()
            fragment.arguments = Bundle().apply {
                putLong("extra_selected_date", month.toMillis())
                putSerializable("extra_setup", setup)
            }
            return fragment
        }
    }
}
