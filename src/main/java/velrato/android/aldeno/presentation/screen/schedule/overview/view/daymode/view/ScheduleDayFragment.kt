/*
 * Shows one day of the schedule as a page holding an event list, a loader or an empty state with
 * an icon and text. The fragment acts as the presenter's View. It supplies the day's timestamp
 * from its arguments and passes the actual loading to its Listener, and the presenter then calls
 * back one of the show methods. Calls must run in order: onCreate injects the presenter,
 * onViewCreated builds the adapter and sets presenter.view, and each onResume starts a new load.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventAdapter
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleWeekEndItemDeletegateAdapter
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.fragment_schedule_day_pager_day_page.*

import javax.inject.Inject

class ScheduleDayFragment : Fragment(), ScheduleDayPresenter.View {

    interface Listener {
        fun onEventItemClicked(eventItem: ScheduleEventItem)
        suspend fun loadEventDayResults(timestamp: Timestamp): ScheduleDayPresenter.EventDayResults
    }

    @Inject lateinit var presenter: ScheduleDayPresenter

    private lateinit var adapter: ScheduleEventAdapter

    /**
     * Reading this before it is assigned throws, and it is not kept in the arguments bundle.
     */
    lateinit var listener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run here, before onViewCreated reads presenter.
        Injector.obtain(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Event taps are forwarded to the Listener, while the week-end button listener does
        // nothing on this page.
        adapter = ScheduleEventAdapter(object : ScheduleEventItemViewHolder.EventItemListener {
            override fun onEventItemClicked(eventItem: ScheduleEventItem) {
                listener.onEventItemClicked(eventItem)
            }
        }, object : ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener {
            override fun onClick() {
            }
        })

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter

        // This must happen before onResume calls loadItems, because the presenter's view is
        // lateinit.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // Loading runs on every resume, so returning to the page fetches the day again.
        presenter.loadItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_day_pager_day_page, container, false)
    }

    /**
     * This reads the value stored by newInstance, and a fragment without that argument makes the
     * cast to a non-null Timestamp throw.
     */
    override fun getTimestamp(): Timestamp = arguments?.getSerializable(EXTRA_TIMESTAMP) as Timestamp

    override suspend fun loadEventDayResults(timestamp: Timestamp): ScheduleDayPresenter.EventDayResults {
        // This suspends until the Listener returns, and its exceptions reach the presenter's catch
        // block.
        return listener.loadEventDayResults(timestamp)
    }

    override fun showLoader() {
        no_content_view.setGone()
        list.setGone()
        loader.setVisible()
    }

    override fun showNoNetworkState() {
        showEmptyState(R.drawable.ic_no_network_empty_state, R.string.error_no_network_connection)
    }

    override fun showNoResultsState() {
        showEmptyState(R.drawable.ic_calendar_two_tone, R.string.schedule_no_results_for_day_empty_state)
    }

    override fun showNoFilteredResultsState() {
        showEmptyState(R.drawable.ic_calendar_two_tone, R.string.schedule_no_filtered_results_for_day_empty_state)
    }

    private fun showEmptyState(@DrawableRes icon: Int, @StringRes text: Int) {
        // Returns early, without touching any view, when the synthetic lookup finds no list, as
        // happens when the fragment has no view.
        if (list == null) {
            return
        }

        list.setGone()
        loader.setGone()
        no_content_view.setContent(icon, text)
        // 48 dp is converted to pixels for this context and used for both the icon's width and its
        // height.
        val noItemIconSize = 48.intDpToPx(no_content_view.context)
        no_content_view.setIconSize(noItemIconSize, noItemIconSize)
        no_content_view.refresh()
        no_content_view.visibility = View.VISIBLE
    }

    override fun showItems(items: List<ListItem>) {
        // map builds a new list with the same elements, so the adapter does not keep the caller's
        // list instance.
        val resultItems = items.map { it }

        no_content_view.setGone()
        list.setVisible()
        loader.setGone()
        adapter.setItems(resultItems)
    }

    companion object {

        /**
         * newInstance writes this key and getTimestamp reads it, so they must agree.
         */
        private const val EXTRA_TIMESTAMP = "extra_timestamp"

        fun newInstance(timestamp: Timestamp, listener: Listener): ScheduleDayFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_TIMESTAMP, timestamp)
            val fragment = ScheduleDayFragment()
            fragment.arguments = bundle
            // The listener is held only in a field, not in the bundle; a fragment recreated by the
            // system gets it again from ScheduleActivity.setupDayPager.
            fragment.listener = listener
            return fragment
        }
    }
}
