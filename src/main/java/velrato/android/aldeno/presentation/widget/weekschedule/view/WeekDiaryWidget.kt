/*
 * Content widget that shows the diary week schedule in a grid list, with an empty-state message as
 * a fallback. initView builds the adapter, list and empty state, then registers itself as the
 * presenter's view. Each onWidgetResumed asks the presenter to reload, and the presenter calls
 * back through the View methods to fill the list or switch to the empty state. Item taps are
 * passed to the presenter's itemClickInteractor, and the user details decide both the empty-state
 * text and whether the widget shows at all.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.view

import android.util.AttributeSet
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import aldeno.weekschedule.WeekDiaryClickListener
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryVerticalSpaceItemDecoration
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager
import velrato.android.aldeno.presentation.widget.weekschedule.presenter.WeekScheduleWidgetPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_week_diary.view.*
import javax.inject.Inject

class WeekDiaryWidget(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs), WeekScheduleWidgetPresenter.View {

    @Inject lateinit var presenter: WeekScheduleWidgetPresenter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Created in initView, so a setItems call before initView would fail on the uninitialised
     * lateinit.
     */
    private lateinit var adapter: DiaryAdapter

    override fun initView() {
        val widget = View.inflate(context, R.layout.widget_week_diary, null)
        setContentView(widget)

        setTitle(R.string.diary)
        // The Show all action passes DEFAULT_POSITION to the click listener, while the empty state
        // below passes 1.
        setActionButton(R.string.show_all, WeekDiaryClickListener(this, DEFAULT_POSITION))

        adapter = DiaryAdapter(object : DiaryAdapter.Listener {
            override fun onItemClicked(item: ListItem) {
                presenter.itemClickInteractor.onItemClicked(item)
            }

            // Item actions are ignored in this widget; only plain clicks are forwarded.
            override fun onItemAction(item: ListItem) = Unit
        })
        val layoutManager = DiaryGridLayoutManager(context, adapter)

        list.layoutManager = layoutManager
        list.addItemDecoration(DiaryVerticalSpaceItemDecoration(context, adapter))
        list.adapter = adapter

        // Users with coaching features get a different empty-state message from other users.
        val emptyStateText: Int = if (userDetails.hasCoachingFeatures())
            R.string.client_nothing_planned
        else
            R.string.plan_upcoming_days
        empty_state.text = resources.getString(emptyStateText)
        empty_state.setOnClickListener(WeekDiaryClickListener(this, 1))

        // Assigned last, so the presenter can only reach this view after the list, adapter and
        // empty state are set up. A load before this point would fail on the presenter's
        // uninitialised view.
        presenter.view = this
    }

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    override fun onWidgetResumed() {
        presenter.onViewResumed()
    }

    /**
     * Shown to every user without coaching features; users with coaching features see it only once
     * a coach client is selected.
     */
    override fun shouldShow(): Boolean {
        return userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures()
    }

    override fun setItems(weeks: List<ListItem>) {
        adapter.setItems(weeks)
    }

    override fun hideList() {
        list.setGone()
    }

    override fun showList() {
        list.setVisible()
    }

    override fun showEmptyState() {
        empty_state.setVisible()
    }

    override fun hideEmptyState() {
        empty_state.setGone()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
