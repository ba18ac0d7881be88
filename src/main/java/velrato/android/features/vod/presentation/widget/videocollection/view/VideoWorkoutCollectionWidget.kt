/*
 * Shows one collection's video workouts as a horizontal list of compact cards and forwards user
 * actions to an outside Listener. A tapped card goes from the adapter's item listener through
 * showWorkoutItem to the presenter's view, which is this widget, and on to onWorkoutSelected. Page
 * requests from the pagination handler are paired with the current collectionItem, and the
 * show-all button calls onShowAllClicked. Injection must happen before initView, which builds the
 * list and binds the presenter.
 */
package velrato.android.features.vod.presentation.widget.videocollection.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.features.vod.injection.component.VideoWorkoutViewComponent
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutAdapter
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoWorkoutCollectionPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject


open class VideoWorkoutCollectionWidget : ContentBaseWidget, VideoWorkoutCollectionPresenter.View {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Filled by injectDependencies, which has to run before initView because initView writes
     * presenter.view.
     */
    @Inject
    lateinit var presenter: VideoWorkoutCollectionPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Optional; while no listener is set, workout clicks, page requests and show-all taps are
     * dropped.
     */
    private var listener: Listener? = null

    lateinit var adapter: VideoWorkoutAdapter
    /**
     * Read on every page request; while it is null, pagination events are not forwarded.
     */
    var collectionItem: VideoOnDemandCollectionItem? = null
    /**
     * Handed to the adapter once in initView; assigning it later does not resubmit the list from
     * this class.
     */
    var videos: List<VideoWorkoutListItem> = emptyList()

    /**
     * Locked when the club has video workouts turned off.
     */
    open fun isLockedForUser(): Boolean = !clubFeatures.isVideoWorkoutsEnabled

    override fun injectDependencies() {
        (CommonInjector.getComponentFactory().getViewComponent(VideoWorkoutViewComponent::class, this) as VideoWorkoutViewComponent).inject(this)
    }

    override fun initView() {
        val child = View.inflate(context, R.layout.widget_video_collection_view, null)
        setContentView(child)

        val recyclerView = findViewById<RecyclerView>(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val contentSpacing = resources.getDimensionPixelSize(R.dimen.content_spacing)
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(contentSpacing))
        // Each item click goes to showWorkoutItem, which subclasses may override.
        adapter = VideoWorkoutAdapter(VideoWorkoutAdapter.Size.COMPACT, object : VideoWorkoutViewHolder.Listener {
            override fun onItemClicked(item: VideoWorkoutListItem) {
                showWorkoutItem(item)
            }
        })

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        RecyclerViewPaginationHandler(recyclerView, layoutManager, 10).setNextPageListener(
                object : RecyclerViewPaginationHandler.NextPageListener {
                    override fun onNextPage(page: Int) {
                        // Checked through a local copy; without a collection, the requested page
                        // number is ignored.
                        val currentCollection = collectionItem
                        if (currentCollection != null) {
                            listener?.onNextPage(collectionItem!!, page)
                        }
                    }
                }
        )

        recyclerView.adapter = adapter
        adapter.submitList(videos)

        findViewById<View>(R.id.show_all_button).setOnClickListener { notifyShowAll() }

        // Binds the presenter back to this widget so that showWorkoutItem can reach
        // onWorkoutClicked.
        presenter.view = this
    }

    open fun showWorkoutItem(item: VideoWorkoutListItem) {
        // Goes through the presenter's view, which initView sets to this widget, so the default
        // path ends in onWorkoutClicked and then Listener.onWorkoutSelected.
        presenter.view.onWorkoutClicked(item)
    }

    fun setWidgetTitle(title: String) {
        // The adapter is only created in initView, so a title passed before the view is built is
        // dropped, not stored.
        if (::adapter.isInitialized) {
            this.setTitle(title)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    open fun notifyShowAll() {
        listener?.onShowAllClicked()
    }

    override fun onWorkoutClicked(item: VideoWorkoutListItem) {
        listener?.onWorkoutSelected(item)
    }

    /**
     * Implemented by the host to receive page requests with their collection, chosen workouts and
     * show-all taps.
     */
    interface Listener {

        fun onNextPage(item: VideoOnDemandCollectionItem, page: Int)

        fun onWorkoutSelected(item: VideoWorkoutListItem)

        fun onShowAllClicked()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
