/*
 * Drives the explore card. loadData fetches activities through the interactor at most once per
 * calendar day, stores them with the load time and hands them to the view. onPause cancels a load
 * that is still running. A click records an analytics action and opens the activity detail in
 * explore mode.
 */
package velrato.android.aldeno.presentation.widget.activity.explore.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.activity.explore.model.ActivitiesExploreItemInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class ActivitiesExploreCardPresenter @Inject constructor() : Presenter() {

    /**
     * Must be assigned before loadData's coroutine finishes, because the coroutine calls it after
     * loading and an unset lateinit throws.
     */
    lateinit var view: View

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var interactor: ActivitiesExploreItemInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Assigned only when a load completes; reading it earlier throws.
     */
    lateinit var activityItems: List<ActivityListItem>

    /**
     * Stays null until the first load completes, which makes the first loadData call always fetch.
     */
    var lastLoadedDate: Timestamp? = null

    private var loadJob: Job? = null

    fun loadData() {
        val lastLoadedDateValue = this.lastLoadedDate
        // Reloads when nothing has been loaded yet or the last load was before today's midnight:
        // loaded yesterday at 22:00 means a reload, while loaded today at 08:00 means the call
        // does nothing.
        if (lastLoadedDateValue == null || lastLoadedDateValue.isBefore(Timestamp.Factory.now().withTimeOfDay(0, 0, 0))) {
            loadJob = presenterScope.launch {
                val activities = interactor.getActivities()
                activityItems = activities
                lastLoadedDate = Timestamp.Factory.now()
                view.showActivities(activityItems)
            }
        }
    }

    /**
     * Stops a load still running; the next loadData starts it again, since lastLoadedDate is only
     * set when a load completes.
     */
    fun onPause() {
        loadJob?.cancel()
    }

    /**
     * Tracks the explore click and opens the activity, known here by its remote id, in explore
     * mode.
     */
    fun onExploreItemClicked(activityId: Long) {
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "activity")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, params)

        // The flow config is stamped with the click time.
        val config = ActivityFlowConfig.Builder().forTimestamp(Timestamp.Factory.now())
        config.isExploreMode = true
        navigator.openActivityDetailById(activityId, config.build())
    }

    companion object

    /**
     * Implemented by the card's view to receive the loaded items.
     */
    interface View {
        fun showActivities(activities: List<ActivityListItem>)
    }
}
