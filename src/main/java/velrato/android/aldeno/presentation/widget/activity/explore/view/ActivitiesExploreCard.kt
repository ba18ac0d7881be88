/*
 * Shows activities as a titled card holding a two-row grid that scrolls sideways, and the card is
 * hidden unless the club has the activity calendar feature. initView builds the list, the adapter
 * and the action button, then registers the card as the presenter's view. Each resume asks the
 * presenter to load data, and the presenter hands the results back through showActivities, which
 * replaces the adapter's items. A tap on an item sends only its itemId to the presenter. The
 * injected fields and the adapter are lateinit, so injectDependencies and initView have to run
 * before onWidgetResumed, showActivities or shouldShow read them.
 */
package velrato.android.aldeno.presentation.widget.activity.explore.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ActivitiesExploreCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs), ActivitiesExploreCardPresenter.View {

    /**
     * Receives loadData on each resume and the item clicks, and reports back through this card as
     * its View.
     */
    @Inject
    lateinit var cardPresenter: ActivitiesExploreCardPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var adapter: ActivityListItemAdapter<ActivityListItem>

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    override fun onWidgetResumed() {
        cardPresenter.loadData()
    }

    override fun initView() {
        val contentView: View = View.inflate(context, R.layout.widget_collection_view, null)
        setContentView(contentView)
        // A span count of 2 with horizontal orientation makes two rows that scroll sideways, so
        // items fill each column top to bottom before moving right.
        val recyclerViewLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.list).layoutManager = recyclerViewLayoutManager
        val contentSpacing = resources.getDimensionPixelSize(R.dimen.content_spacing)
        val spaceItemDecorationHorizontal = HorizontalSpaceItemDecoration(contentSpacing)
        spaceItemDecorationHorizontal.includeEdges = true
        val spaceItemDecorationVertical = VerticalSpaceItemDecoration(contentSpacing, false)
        findViewById<RecyclerView>(R.id.list).addItemDecoration(spaceItemDecorationHorizontal)
        findViewById<RecyclerView>(R.id.list).addItemDecoration(spaceItemDecorationVertical)
        val builder = ActivityListItemViewHolderBuilder<ActivityListItem>()
        builder.showCalories = true
        builder.showTimingProperty = true
        // Only the item's itemId reaches the presenter, not the whole item.
        builder.onItemClickedListener = object : ActivityListItemViewHolderBuilder.OnItemClickedListener {
            override fun onItemClicked(item: ActivityListItem) {
                cardPresenter.onExploreItemClicked(item.itemId)
            }
        }
        adapter = ActivityListItemAdapter<ActivityListItem>(builder)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        // The show-all button's clicks go through DispatchingClickListener, built from this card
        // and the value 28.
        setActionButton(R.string.show_all, DispatchingClickListener(this, 28))
        // The presenter needs this reference to call showActivities, and it is set after the
        // adapter exists so that the first callback finds the list ready.
        cardPresenter.view = this
        val title: String = resources.getString(R.string.activities)
        setTitle(title)
    }

    override fun showActivities(activities: List<ActivityListItem>) {
        // toMutableList copies the list, so later changes to the caller's list do not reach the
        // adapter, and the full-set notify redraws every item instead of animating each change.
        adapter.items = activities.toMutableList()
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    /**
     * Visibility depends only on the club feature flag, not on whether any activities were loaded.
     */
    override fun shouldShow(): Boolean {
        return clubFeatures.isActivityCalendarEnabled
    }
}
