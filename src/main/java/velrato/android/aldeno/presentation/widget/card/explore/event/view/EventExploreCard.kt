/*
 * Hosts the explore events card. It injects itself, builds a horizontal list backed by the
 * adapter, and implements the presenter's View so that the shimmer placeholder, list and empty
 * text are switched by presenter calls. Each resume asks the presenter for data without forcing a
 * refresh. The card is shown only when the club has the schedule feature.
 */
package velrato.android.aldeno.presentation.widget.card.explore.event.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.presentation.widget.card.explore.event.presenter.EventExploreCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_explore_events.view.*
import javax.inject.Inject

class EventExploreCard(
    context: Context,
    attrs: AttributeSet
) : ContentBaseWidget(context, attrs), EventExploreCardPresenter.View {

    @Inject
    lateinit var presenter: EventExploreCardPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var adapter: EventExploreCardAdapter

    override fun showLoading() {
        // The list is made visible together with the shimmer, so an earlier empty-state message is
        // not left showing under the placeholder.
        showList()
        event_grid_placeholder.setVisible()
        event_grid_placeholder.startShimmer()
    }

    override fun onWidgetResumed() {
        presenter.loadData(false)
    }

    override fun initView() {
        val view = View.inflate(context, R.layout.widget_explore_events, null)
        setContentView(view)

        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.content_spacing)))
        // Adapter clicks are passed to the presenter, which tracks analytics and navigates.
        adapter.listener = object : EventExploreCardAdapter.Listener {
            override fun onEventClicked(event: ScheduleEvent) {
                presenter.onEventClicked(event)
            }
        }
        list.adapter = adapter

        if (clubFeatures.isScheduleDayViewEnabled) {
            empty_state.setText(R.string.explore_events_empty_state_text_today)
        } else {
            empty_state.setText(R.string.explore_events_empty_state_text)
        }

        setActionButton(R.string.show_all) { presenter.onShowAllClicked() }
        // This must run before any loadData call, because the presenter's view is lateinit and
        // reading it unset throws.
        presenter.setView(this)
        title = resources.getString(R.string.schedule)
    }

    override fun showEvents(items: List<ScheduleEvent>) {
        adapter.submitList(items)
        // Forces every visible row to rebind right away, whatever the list diff decides.
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        list.setGone()
        empty_state.setVisible()
    }

    override fun showList() {
        empty_state.setGone()
        list.setVisible()
    }

    override fun hideLoading() {
        // Both hides and stops, since showLoading both shows and starts the shimmer.
        event_grid_placeholder.setGone()
        event_grid_placeholder.stopShimmer()
    }

    override fun injectDependencies() {
        // initView and shouldShow read the fields filled here, so injection has to be done before
        // they run.
        Injector.component(this).inject(this)
    }

    override fun shouldShow(): Boolean {
        return clubFeatures.isScheduleEnabled
    }
}
