/*
 * Loads the explore widget's video list no more than once per calendar day and passes it to the
 * attached View, which either shows the list or hides itself. The same View supplies the content
 * type that drives loading, analytics parameters and the overview screen config, so `view` must be
 * assigned before any method here runs. `lastLoadTime` is the only state kept between calls and
 * decides whether `loadData` does any work. The navigation methods build screen configs from the
 * current time and the user's coaching flag.
 */
package velrato.android.aldeno.presentation.widget.explore.vod.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.explore.vod.model.VideoWorkoutExploreInteractor
import kotlinx.coroutines.launch
import javax.inject.Inject

class VideoWorkoutExplorePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var interactor: VideoWorkoutExploreInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    /**
     * Holds the last fetched list, which is replaced on each reload.
     */
    private var videos: List<VideoWorkoutListItem> = emptyList()
    /**
     * Set only after a fetch returns; if `getVideoItems` throws, it stays unchanged and the next
     * call tries again.
     */
    var lastLoadTime: Timestamp? = null

    fun loadData() {
        // Only do an actual re-load of the collection if it's not loaded yet, or the last time it was loaded was
        // before the start of today.
        val lastLoadTime = lastLoadTime
        // Midnight today is the cutoff. A load at 23:50 yesterday with a call at 08:00 today
        // reloads; a load at 07:00 today skips.
        if (lastLoadTime == null || lastLoadTime.isBefore(Timestamp.now().withTimeOfDay(0, 0, 0))) {
            scope.launch {
                // The content type is read from the view when the coroutine runs.
                videos = interactor.getVideoItems(view.videoDataType)
                this@VideoWorkoutExplorePresenter.lastLoadTime = Timestamp.now()
                // The timestamp is set even for an empty result, so an empty list stays hidden
                // until the next day's reload.
                if (videos.isNotEmpty()) {
                    view.showVideos(videos)
                } else {
                    view.hide()
                }
            }
        }
    }

    fun trackInteraction(event: AnalyticsEvent) {
        val parameters = AnalyticsParameterBuilder()
        // Each tracked event carries the view's content type, so both widget variants report
        // separately.
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, view.videoDataType.type)
        analyticsInteractor.trackAction(event, parameters)
    }

    /**
     * Opens the full overview for the widget's content type, stamped with the current time and the
     * coaching flag.
     */
    fun openOverviewFromExplorer() {
        navigator.openVideoWorkoutOverview(
            VideoWorkoutOverviewActivity.Config(
                view.videoDataType,
                null,
                null,
                Timestamp.now(),
                userDetails.hasCoachingFeatures()
            )
        )
    }

    /**
     * Opens a single video by id and type, passing `true` and the coaching flag along with the
     * current time.
     */
    fun openDetailFromExploreWidget(videoId: Long, type: VideoWorkoutContentType) {
        navigator.openVideoWorkoutDetail(
            VideoWorkoutDetailActivity.Config(
                videoId,
                type,
                true,
                userDetails.hasCoachingFeatures(),
                Timestamp.now()
            )
        )
    }

    /**
     * The widget implements this. `hide` is called when a load returns no items.
     */
    interface View {
        val videoDataType: VideoWorkoutContentType

        fun showVideos(videos: List<VideoWorkoutListItem>)
        fun hide()
    }
}
