/*
 * Fetches the discover workouts through the interactor in the presenter's coroutine scope and
 * feeds them to the view between showLoading and hideLoading. When no workout comes back, the view
 * is asked to show the explore promotion instead. The view must be set before refresh or
 * isExploreMode is used, since both read the lateinit view.
 */
package velrato.android.aldeno.presentation.widget.discoverworkouts.presenter

import kotlinx.coroutines.launch

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryModel
import velrato.android.aldeno.presentation.widget.discoverworkouts.model.DiscoverWorkoutsInteractor
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Loads the workouts card: workouts to discover, or a promotion to explore workouts when there
 * are none.
 */
class WorkoutsCardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun observeBecomeProMessages()
        fun setItems(items: List<ListItem>)
        fun showPromotionMessage(promotionMessage: Int)
        fun showLoading()
        fun hideLoading()
        fun reloadContent()
        fun isInExploreMode(): Boolean
    }

    @Inject lateinit var interactor: DiscoverWorkoutsInteractor

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var workoutHistoryModel: WorkoutHistoryModel

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Set by hosts whose card header switches between the explore and history actions.
     */
    var toggleEnabled = false

    val isExploreMode: Boolean
        get() = view.isInExploreMode()

    /**
     * The interactor keeps its list, so repeated refreshes show the same items until its reload is
     * called.
     */
    fun refresh() {
        presenterScope.launch {
            view.showLoading()
            try {
                val items = interactor.getWorkouts()
                view.setItems(items)
                // setItems runs first even for an empty list, so old items are cleared before the
                // promotion appears.
                if (items.isEmpty()) {
                    view.showPromotionMessage(R.string.card_workouts_action)
                }
            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
                view.setItems(emptyList())
            }
            // Reached after success and after a caught failure, so the loading state ends in both
            // cases.
            view.hideLoading()
        }
    }
}
