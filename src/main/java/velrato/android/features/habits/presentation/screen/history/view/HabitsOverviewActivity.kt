/*
 * Shows one week of habit progress in up to three habit cards, with a month title in the toolbar
 * and a label for the selected week, and returns a chosen day to the calling screen. The activity
 * is a passive view. onCreate injects the presenter and wires the week buttons, the edit button
 * and the today menu action to it. It then sets presenter.view and calls presenter.onCreate, after
 * which the presenter drives the title, label, cards, loader, edit button and empty state through
 * the View callbacks. Picking a day ends the activity with RESULT_OK and the day stored under
 * EXTRA_TIMESTAMP.
 */
package velrato.android.features.habits.presentation.screen.history.view

import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView
import velrato.android.aldeno.pro.teamwave.R
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject

class HabitsOverviewActivity : BaseActivity(), HabitsOverviewPresenter.View {
    /**
     * Filled by injectHabitsOverviewActivity in onCreate, so nothing may use it before that call.
     */
    @Inject
    lateinit var presenter: HabitsOverviewPresenter

    override fun setToolbarTitle(day: Timestamp) {
        // The title is the long month name. The year is appended only when the day falls outside
        // the current year, which keeps same-year titles short.
        var title = DateUtils.getMonthString(day.month(), DateUtils.LENGTH_LONG)
        if (!day.isThisYear()) {
            title += " ${day.year(day)}"
        }
        supportActionBar?.title = title
    }

    override fun updateWeekInformation(selectedDay: Timestamp) {
        // Branches are checked in order, so the current-week label wins over the others. The next
        // two branches each compare selectedDay with a calendar from toCalendar(now) shifted seven
        // days forward or back. Any other week falls through to an explicit date range.
        when {
            selectedDay.isThisWeek() -> {
                findViewById<TextView>(R.id.week_information).text = resources.getString(R.string.this_week)
            }
            selectedDay.isSameWeek(Timestamp.Factory.fromMillis(selectedDay.toCalendar(Timestamp.Factory.now()).apply {
                add(Calendar.DAY_OF_YEAR, 7)
            }.timeInMillis)) -> {
                findViewById<TextView>(R.id.week_information).text = resources.getString(R.string.next_week)
            }
            selectedDay.isSameWeek(Timestamp.Factory.fromMillis(selectedDay.toCalendar(Timestamp.Factory.now()).apply {
                add(Calendar.DAY_OF_YEAR, -7)
            }.timeInMillis)) -> {
                findViewById<TextView>(R.id.week_information).text = resources.getString(R.string.last_week)
            }
            else -> {
                val startingWeekday = selectedDay.startOfWeek()
                val endingWeekday = selectedDay.endOfWeek()
                val firstHalfWeekday = DateUtils.getDayOfWeekString(startingWeekday.dayOfWeek(), DateUtils.LENGTH_MEDIUM)
                val secondHalfWeekday = DateUtils.getDayOfWeekString(endingWeekday.dayOfWeek(), DateUtils.LENGTH_MEDIUM)
                // Pads each day of month to two digits, so 3 becomes "03" and 14 stays "14". A
                // week from day 3 to day 9 might then read "Mon 03 - Sun 09", with weekday names
                // taken from DateUtils.
                val decimalFormat = DecimalFormat("00")
                val week = decimalFormat.format(selectedDay.startOfWeek().dayOfMonth())
                val endingDate = decimalFormat.format(selectedDay.endOfWeek().dayOfMonth())

                findViewById<TextView>(R.id.week_information).text =
                        "$firstHalfWeekday $week - $secondHalfWeekday $endingDate"
            }
        }
    }

    override fun returnSelectedDay(day: Timestamp) {
        // The day is written into this activity's own launch intent, which is then returned as the
        // result. finish() follows, so the screen closes right after the selection.
        intent.putExtra(EXTRA_TIMESTAMP, day)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Overridden so that every exit, including returnSelectedDay and back navigation, plays the
     * slide-out-to-right animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showHabitWidgets(widgetItems: List<HabitWeekWidgetItem>) {
        // The layout has exactly three cards. Items past the third are not shown, and cards
        // without an item are set to gone so stale data from an earlier week disappears.
        val habitWidgetCards = arrayOf<HabitWeekWidgetView>(
                findViewById(R.id.habit_widget_card_1),
                findViewById(R.id.habit_widget_card_2),
                findViewById(R.id.habit_widget_card_3)
        )
        habitWidgetCards.forEachIndexed { index, habitWidgetCard ->
            if (index < widgetItems.size) {
                habitWidgetCard.setVisible()
                // A new listener is bound on each call. It forwards habit taps and day selections
                // to the presenter, which decides whether to open the habit or return the day.
                habitWidgetCard.bindItem(widgetItems[index], object : HabitWeekWidgetView.Listener {
                    override fun onHabitClicked(habit: Habit) {
                        presenter.showHabit(habit)
                    }

                    override fun onDaySelected(day: Timestamp) {
                        presenter.returnSelectedDay(day)
                    }
                })
            } else {
                habitWidgetCard.setGone()
            }
        }
    }

    /**
     * Sets visibility directly, while hideNoContent uses the setGone extension.
     */
    override fun showNoContent() {
        findViewById<NoContentView>(R.id.no_content_view).visibility = View.VISIBLE
    }

    /**
     * Order matters here. The layout must be set before any findViewById, and injection must
     * happen before the click listeners or presenter calls run. The title and week label start
     * from the current day until the presenter updates them. presenter.view is assigned before
     * presenter.onCreate so its first callbacks have a target.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habits_overview)

        val habitActivityComponent = CommonInjector.componentProvider
                .getComponent(HabitActivityComponent::class, this) as HabitActivityComponent
        habitActivityComponent.injectHabitsOverviewActivity(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        setToolbarTitle(Timestamp.Factory.now())
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))

        findViewById<NestedScrollView>(R.id.scroll_view).bindNestedScrollListener(findViewById<BrandAwareToolbar>(R.id.toolbar))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<ConstraintLayout>(R.id.root_view))
        updateWeekInformation(Timestamp.Factory.now())

        findViewById<NestedScrollView>(R.id.scroll_view).applyBottomInsets()

        findViewById<NoContentView>(R.id.no_content_view).setup(R.drawable.ic_habits_empty, R.string.no_habits_for_week)

        findViewById<ImageView>(R.id.next_date_button).setOnClickListener { presenter.onNextWeekClicked() }

        findViewById<ImageView>(R.id.previous_date_button).setOnClickListener { presenter.onPreviousWeekClicked() }

        findViewById<BrandAwareRoundedButton>(R.id.edit_button).setOnClickListener { presenter.onEditClicked() }

        presenter.view = this
        presenter.onCreate()
    }

    /**
     * The menu is inflated into the toolbar, and its today item gets a custom action view showing
     * the current day of month. A null menu leaves every step skipped through the safe calls.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        findViewById<BrandAwareToolbar>(R.id.toolbar).inflateMenu(R.menu.menu_habits_overview)

        val menuToToday = menu?.findItem(R.id.menu_to_today)

        menuToToday?.setActionView(R.layout.menu_day_number_calendar_branded)

        val actionView = menuToToday?.actionView

        actionView?.findViewById<TextView>(R.id.day_number)?.text =
                Timestamp.Factory.now().dayOfMonth().toString()

        // The click is attached to the image inside the action view, since a custom action view
        // does not route taps through onOptionsItemSelected.
        actionView?.findViewById<ImageView>(R.id.menu_calendar_today)?.setOnClickListener {
            presenter.onTodayClicked()
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Lifecycle pause and resume are forwarded so the presenter can track whether the screen is
     * active.
     */
    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showEditButton() {
        findViewById<BrandAwareRoundedButton>(R.id.edit_button).setVisible()
    }

    override fun hideEditButton() {
        findViewById<BrandAwareRoundedButton>(R.id.edit_button).setGone()
    }

    override fun showLoader() {
        findViewById<BrandAwareLoader>(R.id.loader).setVisible()
    }

    override fun hideContent() {
        findViewById<NestedScrollView>(R.id.scroll_view).setGone()
    }

    override fun showContent() {
        findViewById<NestedScrollView>(R.id.scroll_view).setVisible()
    }

    override fun hideLoader() {
        findViewById<BrandAwareLoader>(R.id.loader).setGone()
    }

    override fun hideNoContent() {
        findViewById<NoContentView>(R.id.no_content_view).setGone()
    }

    companion object {
        /**
         * Intent extra key under which the selected Timestamp is returned to the caller.
         */
        const val EXTRA_TIMESTAMP = "extra_timestamp"
    }
}
