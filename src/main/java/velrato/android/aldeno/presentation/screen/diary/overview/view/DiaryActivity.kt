/*
 * Hosts the diary overview: a scrolling list of diary days driven by an injected DiaryPresenter
 * that calls back into the View methods here. onCreate must inject, build the adapter, layout
 * manager and scroll listeners, and only then attach the view, because the presenter's callbacks
 * post list updates to that adapter. The start day and any modified-activities data come from
 * intent extras. Results from child screens reload the diary from a given day and may show a
 * confirmation. Pausing clears the presenter's subscriptions and hides the loader and
 * confirmation.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.diary.overview.presenter.DiaryPresenter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_diary.*

class DiaryActivity :
    BaseActivity(),
    DiaryPresenter.View {

    // This is filled by Injector in onCreate and must not be touched before injection.
    @Inject
    lateinit var presenter: DiaryPresenter

    // This is assigned in onCreate before attachView; every list-update callback below relies on
    // it being set.
    private lateinit var adapter: DiaryAdapter

    // When the extra is absent, it falls back to the current time, so the diary opens on today.
    override fun getSelectedDay(): Timestamp {
        val startLoadDate =
            intent.getLongExtra("extra_start_load_date", System.currentTimeMillis())
        return Timestamp.fromMillis(startLoadDate)
    }

    // This gives null when the extra is absent or was removed by clearModifiedActivities.
    override fun getModifiedActivities(): DiaryModifiedActivitiesData? =
        intent.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedActivitiesData?

    override fun finish() {
        super.finish()
        // The exit animation is set right after super.finish so it applies to this closing
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results without data are ignored entirely.
        if (resultCode != RESULT_CANCELED && data != null) {
            // 24: result carrying flow data, 23: result carrying a day to jump to
            if (requestCode == 24) {
                // Each nested check below stops silently on a missing extra, a null bundle or null
                // data.
                if (data.hasExtra("extra_flow_data")) {
                    val bundle = data.getBundleExtra("extra_flow_data")
                    if (bundle !== null) {
                        val modifiedDiaryData = bundle.getSerializable(
                            "extra_diary_modified_data") as DiaryModifiedActivitiesData?
                        if (modifiedDiaryData != null) {
                            // The diary reloads from the modified day first, then a confirmation
                            // may follow for event flows.
                            presenter.reloadDiaryFromDay(
                                modifiedDiaryData.timestamp,
                                modifiedDiaryData
                            )

                            // Only booked and cancelled events produce a confirmation; every other
                            // flow just reloads.
                            when (modifiedDiaryData.eventFlow) {
                                Flow.EVENT_BOOKED -> presenter.showConfirmation(
                                    presenter.confirmationTextFactory.getJoinedEventText(
                                        modifiedDiaryData.eventName,
                                        modifiedDiaryData.timestamp
                                    )
                                )
                                Flow.EVENT_CANCELLED -> presenter.showConfirmation(
                                    presenter.confirmationTextFactory.getCancelledEventText(
                                        modifiedDiaryData.eventName,
                                        modifiedDiaryData.timestamp
                                    )
                                )
                                else -> {}
                            }
                        }
                    }
                }
            } else if (requestCode == 23) {
                // A missing extra yields null here, and then no reload happens.
                val timestamp = data.getSerializableExtra("extra_timestamp") as Timestamp?
                if (timestamp != null) {
                    presenter.reloadDiaryFromDay(timestamp, null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary)
        // Injection follows setContentView and precedes every presenter use below.
        Injector.activityComponent(this).injectDiaryActivity(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // The title starts at the current month until scrolling or the presenter selects another
        // day.
        showSelectedDay(Timestamp.now())

        findViewById<BrandAwareToolbar>(R.id.toolbar).setToolbarTopPadding()

        // Status bar and navigation bar style
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val screenContainer = findViewById<ConstraintLayout>(R.id.screen_container)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screenContainer)

        // Clicks are forwarded to the presenter's click interactor; item actions are ignored.
        adapter = DiaryAdapter(object : DiaryAdapter.Listener {
            override fun onItemClicked(item: ListItem) {
                presenter.diaryItemClickInteractor.onItemClicked(item)
            }

            override fun onItemAction(item: ListItem) {}
        })
        list.adapter = adapter

        val layoutManager = DiaryGridLayoutManager(this, adapter)
        list.layoutManager = layoutManager
        list.addItemDecoration(DiaryVerticalSpaceItemDecoration(this, adapter))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: kotlin.Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Visible range reports go out only while dragging or settling, not when the
                // scroll comes to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = list.layoutManager as DiaryGridLayoutManager
                    val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = manager.findLastVisibleItemPosition()

                    presenter.onListScrolled(firstVisiblePosition, lastVisiblePosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: kotlin.Int, dy: kotlin.Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The app bar title follows the first visible item's day. Items that are not
                // DiaryDayItem, or an out-of-range position, leave the title unchanged.
                val manager = list.layoutManager as DiaryGridLayoutManager
                val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                val item = adapter.getItem(firstVisiblePosition)
                val timestamp = (item as? DiaryDayItem)?.timestamp
                if (timestamp != null) {
                    presenter.view.showSelectedDay(timestamp)
                }
            }
        })

        // Attaching comes last so the presenter's first callbacks find the adapter and listeners
        // in place.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_diary_options)
        // The calendar badge always shows today's day of month, whatever day is being viewed.
        presenter.view.updateMenuItem(menu, Timestamp.now().dayOfMonth())
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Clearing subscriptions stops pending presenter work from reaching a paused screen.
        presenter.subscriptions.clear()
        presenter.hideLoading()
        findViewById<ConfirmationView>(R.id.confirmation_view).hideImmediately()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, including returns from child screens.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.DIARY_OVERVIEW)
    }

    override fun showMessage(confirmationText: String) {
        confirmation_view.setTitle(confirmationText)
        confirmation_view.show()
    }

    override fun showSelectedDay(timestamp: Timestamp?) {
        // Callers must pass a non-null timestamp; null throws here. The title is the long month
        // name, and for a day outside the current year the year is appended after a space.
        var title = DateUtils.getMonthString(timestamp!!.month(), DateUtils.LENGTH_LONG)

        // Add the year to the title, if it's not the current year
        if (!timestamp.isThisYear()) {
            title += " " + timestamp.year(timestamp)
        }

        // Show the updated date in the app bar
        supportActionBar?.title = title
    }

    override fun updateMenuItem(menu: Menu?, dayNumber: kotlin.Int) {
        // With a null menu or a missing item, every step below is skipped through safe calls.
        val menuCalendar = menu?.findItem(R.id.menu_to_today)
        menuCalendar?.setActionView(R.layout.menu_day_number_calendar_branded)

        val actionView = menuCalendar?.actionView
        val dayNumberTextView = actionView?.findViewById(R.id.day_number) as TextView?
        dayNumberTextView?.text = dayNumber.toString()

        // Tapping the today button reloads the diary from now without modified data.
        val todayCalendarButton = actionView?.findViewById(R.id.menu_calendar_today) as ImageView?
        todayCalendarButton?.setOnClickListener { presenter.reloadDiaryFromDay(Timestamp.now(), null) }
    }

    override fun showLoader() {
        loader.setVisible()
    }

    override fun hideLoader() {
        loader.setGone()
    }

    override fun addPastItems(items: List<ListItem>) {
        // Posting runs the prepend after the current layout or scroll callback, and posted updates
        // keep their call order.
        list.post {
            adapter.prependItems(items)
        }
    }

    override fun addFutureItems(items: List<ListItem>) {
        list.post {
            // Past days go at the top of the list, future days at the bottom.
            adapter.appendItems(items)
        }
    }

    override fun setItems(items: List<ListItem>) {
        // This replaces the whole list, unlike the prepend and append calls above.
        list.post { adapter.setItems(items) }
    }

    override fun showStickyHeader(item: ListItem) {
        // This is posted like the other list updates so it runs after any earlier posted item
        // changes.
        list.post {
            adapter.showStickyHeader(item)
        }
    }

    override fun clearModifiedActivities() {
        // Removing the extra makes later getModifiedActivities calls return null, so the same
        // modifications are not applied again.
        intent.removeExtra("extra_diary_modified_data")
    }

    companion object
}
