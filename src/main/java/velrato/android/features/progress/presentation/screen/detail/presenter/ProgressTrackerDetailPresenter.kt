/*
 * Presents the detail screen for one body metric type: a graph item followed by one row per logged
 * value, plus the time frame picker, title and locked or editable state. The owner must call
 * attachView before anything else, because every path reads the lateinit view. loadData looks up
 * the definition, builds graph entries through the time frame selector and pushes list items to
 * the view. Clicks go to the progress navigator unless the definition is pro-only for a non-pro
 * user. Deletions run through an Rx single, may resync the stored user weight, and then reload.
 */
package velrato.android.features.progress.presentation.screen.detail.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.features.progress.domain.db.bodymetric.operation.MarkBodyMetricsDeleted
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItem
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItem
import velrato.android.logging.Logger
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ProgressTrackerDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var detailInteractor: ProgressTrackerDetailInteractor

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var proNavigator: IProNavigator

    @Inject
    lateinit var progressNavigator: IProgressNavigator

    /**
     * Set by attachView; any call before that throws an uninitialized property error.
     */
    lateinit var view: View

    private lateinit var bodyMetricDefinition: BodyMetricDefinition

    /**
     * Only used to spot weight deletions and resync the stored user weight; the definition shown
     * comes from view.bodyMetricType instead.
     */
    private val bodyMetricType = "weight"

    /**
     * Collects the delete subscriptions started by deleteBodyMetrics.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun setTimeFrameOptions(timeFrameOptions: List<String>, selectedIndex: Int)

        fun setTitle(title: String)

        fun setItems(detailPickerItems: List<ListItem>)

        fun showEmptyList()

        fun showEmptyGraph()

        fun showGraph()

        fun clearList()

        fun showAddActionHidden()

        val bodyMetricType: String

        val prefilledDate: Timestamp?

        fun showUnitLockedMessage()

        fun hideLoading()

        fun hideEmptyState()

        fun showEditableState()

        fun showLockedState()

        fun isViewActive(): Boolean

        fun onMetricsDeleted(bodyMetrics: List<BodyMetric>)

        fun showDeleteError()
    }

    fun attachView(view: View) {
        this.view = view
        view.setTimeFrameOptions(timeFrameSelector.timeFrameOptions(), timeFrameSelector.selectedTimeFrameIndex())
    }

    /**
     * With no definition, no time frame is loaded and an empty GraphDayEntries is returned, which
     * loadData then treats as an empty graph.
     */
    private suspend fun getGraphEntries(bodyMetricDefinition: BodyMetricDefinition?): GraphDayEntries {
        val graphDayEntries = bodyMetricDefinition?.let { definition ->
            timeFrameSelector.loadFor(definition)
            detailInteractor.getGraphEntries(definition, timeFrameSelector.currentTimeFrame())
        } ?: GraphDayEntries()
        return graphDayEntries
    }

    /**
     * Builds the list only when the interactor holds metrics. The graph row sits first, then
     * metrics in reverse interactor order: metrics a, b, c give graph, c, b, a.
     */
    private suspend fun updateList(graphEntries: GraphDayEntries) {
        val bodyMetrics = detailInteractor.metrics

        if (bodyMetrics.isEmpty()) {
            view.showEmptyList()
        } else {
            // Create list items for every body metric
            val definition = bodyMetricDefinition
            val latestMetric = detailInteractor.getBodyMetric(definition.type)

            val itemList: MutableList<ListItem> = bodyMetrics.reversed().map { metric ->
                ProgressDetailListItem(definition, metric, canLogNewValue())
            }.toMutableList()

            // Add the graph list item at the beginning of list
            val graphItem = ProgressDetailGraphItem(
                bodyMetricDefinition,
                latestMetric,
                bodyMetrics,
                graphEntries,
                canLogNewValue(),
                timeFrameSelector.currentTimeFrame()
            )
            // Inserted after mapping so the graph stays at index 0 above the metric rows.
            itemList.add(0, graphItem)

            view.clearList()

            itemList.let { view.setItems(it) }
        }
    }

    fun onLogValueButtonClicked() {
        val hasBodyMetricDefinition = ::bodyMetricDefinition.isInitialized

        if (hasBodyMetricDefinition) {
            val definition = bodyMetricDefinition
            when {
                // Pro-only definitions for non-pro users show the unit locked message. A
                // definition with isLocked set that is not pro-locked matches no branch, so the
                // tap does nothing.
                isDefinitionLocked() -> view.showUnitLockedMessage()
                !definition.isLocked -> {
                    val prefilledDate = view.prefilledDate
                    progressNavigator.openFitnessProgressLogging(definition.type, prefilledDate)
                }
            }
        } else {
            Logger.logWithLoggerTag("onLogValueButtonClicked : bodyMetricDefinition not initialized for type : ${view.bodyMetricType}")
        }
    }

    /**
     * Opens logging prefilled with the tapped metric's timestamp, under the same lock rules as
     * onLogValueButtonClicked.
     */
    fun onBodyMetricClicked(bodyMetric: BodyMetric) {
        when {
            isDefinitionLocked() -> view.showUnitLockedMessage()
            !bodyMetricDefinition.isLocked -> progressNavigator.openFitnessProgressLogging(
                bodyMetricDefinition.type,
                bodyMetric.timestamp
            )
        }
    }

    /**
     * Drops pending metrics before reloading so the rebuilt list comes from stored data; does
     * nothing while the view is inactive.
     */
    fun reloadIfViewReady() {
        if (view.isViewActive()) {
            detailInteractor.pendingMetrics.clear()
            loadData()
        }
    }

    /**
     * Runs in presenterScope; any throwable inside is recorded and the loading indicator stays
     * visible.
     */
    fun loadData() {
        presenterScope.launch {

            try {
                // Retrieve the body metric definition
                val definition = detailInteractor.bodyMetricDefinitionRepository.findByType(view.bodyMetricType)
                // A null lookup leaves any earlier definition in place, so the check at 183 can
                // still pass on a previously loaded definition.
                definition?.let {
                    bodyMetricDefinition = it
                }

                // Create graph items
                val graphDayEntries = getGraphEntries(definition)
                val hasBodyMetricDefinition = ::bodyMetricDefinition.isInitialized

                if (hasBodyMetricDefinition) {
                    view.setTitle(bodyMetricDefinition.name)

                    // The list is only rebuilt when graph entries exist; with an empty graph the
                    // list is cleared and shown as empty.
                    if (graphDayEntries.isEmpty()) {
                        // Show graph as empty state
                        view.showEmptyGraph()
                        view.clearList()
                        view.showEmptyList()
                    } else {
                        // Show graph
                        view.showGraph()
                        updateList(graphDayEntries)
                    }

                    // Applied in both graph branches, so an empty graph still shows the correct
                    // locked or editable state.
                    if (bodyMetricDefinition.isLocked) {
                        view.showLockedState()
                    } else {
                        view.showEditableState()
                    }

                    view.hideLoading()
                } else {
                    Logger.logWithLoggerTag("loadData : bodyMetricDefinition not initialized for type : ${view.bodyMetricType}")
                }
            } catch (t: Throwable) {
                Logger.recordException(t)
            }
        }
    }

    /**
     * A new value may be logged only when the definition is neither locked nor pro-only for a
     * non-pro user.
     */
    private fun canLogNewValue(): Boolean {
        return when {
            bodyMetricDefinition.isLocked -> false
            isDefinitionLocked() -> false
            else -> true
        }
    }

    /**
     * True only for a pro-only definition viewed by a user who is not a pro member.
     */
    private fun isDefinitionLocked(): Boolean {
        return when {
            bodyMetricDefinition.isProOnly && userDetails.isProMember.not() -> true
            else -> false
        }
    }

    /**
     * Copies the latest weight metric into userDetails, tagged with the user's preferred weight
     * unit; nothing changes when no weight metric exists.
     */
    private suspend fun updateUserPrefsWithLatestLoggedWeight() {
        detailInteractor.getBodyMetric(bodyMetricType)?.let { latestBodyMetric ->
            val latestWeight = UserWeight(latestBodyMetric.userId, latestBodyMetric.value, userDetails.preferredWeightUnit())
            userDetails.weight = latestWeight
        }
    }

    /**
     * Marks the metrics deleted on the io scheduler and handles the result on the main thread.
     */
    fun deleteBodyMetrics(bodyMetrics: List<BodyMetric>) {
        val deleteSubscription =
            MarkBodyMetricsDeleted(bodyMetrics)
                .asSingle()
                .subscribeIoObserveMainSingle()
                .subscribeLogged {
                    // first() needs a non-empty bodyMetrics list; only the first entry decides
                    // whether the stored weight is resynced.
                    val firstBodyMetric = bodyMetrics.first()
                    if (firstBodyMetric.type == bodyMetricType &&
                        firstBodyMetric.userId.toInt() == userDetails.profileUserId
                    ) {
                        // The weight resync runs in its own coroutine, so it may finish after the
                        // reloads below start.
                        presenterScope.launch {
                            updateUserPrefsWithLatestLoggedWeight()
                        }
                    }
                    // reloadIfViewReady reloads only while the view is active, and loadData then
                    // runs regardless, so an active view loads twice.
                    reloadIfViewReady()
                    loadData()
                }

        subscriptions.add(deleteSubscription)
    }
}
