/*
 * Shows a horizontal video collection on the explore screen, typed by a layout attribute as either
 * on-demand or club videos. On every resume it asks the explore presenter to load. The presenter
 * calls back into `showVideos` or `hide`, and it limits real fetches to once per day. Clicks and
 * "show all" are tracked through the presenter first. Opening a video goes to the presenter's
 * detail navigation, while "show all" also calls the base behaviour.
 */
package velrato.android.aldeno.presentation.widget.explore.vod.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.extensions.getStyleable
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.explore.vod.presenter.VideoWorkoutExplorePresenter
import velrato.aldeno.client.android.R
import javax.inject.Inject

class VideoWorkoutExploreWidget(context: Context, attrs: AttributeSet) : VideoWorkoutCollectionWidget(context, attrs), VideoWorkoutExplorePresenter.View {

    @Inject
    lateinit var explorePresenter: VideoWorkoutExplorePresenter

    override lateinit var videoDataType: VideoWorkoutContentType

    private fun setAttributes(attrs: AttributeSet) {
        attrs.getStyleable(context, R.styleable.VideoWorkoutExploreWidget) {
            // Index 0 of this styleable is the content type. If the attribute is absent, the value
            // -1 is read and falls into the throwing branch.
            val contentValue = getInt(0, -1)

            // 0 maps to VOD and 1 maps to club. Any other value fails during construction, so a
            // misconfigured layout crashes on inflation.
            videoDataType = when (contentValue) {
                0 -> VideoWorkoutContentType.VOD_VIDEO
                1 -> VideoWorkoutContentType.CLUB_VIDEO
                else -> throw Exception("Please assign a correct contentType in layout file.")
            }
        }
    }

    init {
        // This must run before the title call and before anything reads the lateinit
        // `videoDataType`, which would otherwise throw.
        setAttributes(attrs)
        setTitleForContentType(videoDataType)
        // The presenter gets this view here, once the base widget has injected and built its
        // views.
        explorePresenter.view = this
    }

    private fun setTitleForContentType(videoDataType: VideoWorkoutContentType) {
        // The `when` has no else branch, so a new content type would force a branch to be added
        // here and in `isLockedForUser`.
        val title = when (videoDataType) {
            VideoWorkoutContentType.CLUB_VIDEO -> {
                // Users with coaching features see the library title for club videos. Everyone
                // else sees the type's own title.
                if (userDetails.hasCoachingFeatures()) {
                    velrato.android.aldeno.pro.teamwave.R.string.video_library
                } else {
                    videoDataType.titleResId
                }
            }
            VideoWorkoutContentType.VOD_VIDEO -> videoDataType.titleResId
        }

        setTitle(title)
    }

    override fun injectDependencies() {
        Injector.getComponent(this).inject(this)
    }

    override fun isLockedForUser(): Boolean {
        // The lock decision is made per content type from the user and club feature flags.
        return when (videoDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> !userDetails.isLoggedIn || clubFeatures.hasVideoOnDemandFeature()
            VideoWorkoutContentType.CLUB_VIDEO -> clubFeatures.hasClubVideoFeature()
        }
    }

    override fun showVideos(items: List<VideoWorkoutListItem>) {
        // Undoes an earlier `gone()` from `hide`, so a later non-empty load shows the widget
        // again.
        visible()
        this.videos = items
        // If no adapter exists yet, the list is only stored and not rendered.
        adapter?.submitList(items)
    }

    override fun notifyShowAll() {
        // The click is tracked before navigating to the overview.
        explorePresenter.trackInteraction(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK)
        explorePresenter.openOverviewFromExplorer()
        super.notifyShowAll()
    }

    override fun showWorkoutItem(item: VideoWorkoutListItem) {
        // Tracks the item click, then the base class handles it.
        explorePresenter.trackInteraction(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK)
        super.showWorkoutItem(item)
    }

    override fun hide() {
        gone()
    }

    override fun onWidgetResumed() {
        // Runs on every resume; the presenter skips the fetch when it already loaded today.
        explorePresenter.loadData()
    }

    override fun onWorkoutClicked(item: VideoWorkoutListItem) {
        // Only the item's id and type are needed to build the detail screen config.
        explorePresenter.openDetailFromExploreWidget(
            item.id,
            item.type
        )
    }
}
