package velrato.android.aldeno.presentation.widget.activity.explore.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.activity.explore.model.ActivitiesExploreItemInteractor
import kotlinx.coroutines.launch
import javax.inject.Inject

class ActivitiesExploreCardPresenter @Inject constructor() : Presenter() {

    lateinit var view: View

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var activitiesExploreItemInteractor: ActivitiesExploreItemInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var activityItems: List<ActivityListItem>

    private var lastLoadedDate: Timestamp? = null

    fun loadData() {
        val lastLoadedDateValue = this.lastLoadedDate
        // Reloads at most once per day: only when nothing has loaded yet or the last load was
        // before today's midnight.
        if (lastLoadedDateValue == null || lastLoadedDateValue.isBefore(Timestamp.Factory.d().withTimeOfDay(0, 0, 0))) {
            s().launch {
                val activities = activitiesExploreItemInteractor.getActivities()
                activityItems = activities
                // Stamped only after a successful fetch, so a failed load is retried on the next
                // call.
                lastLoadedDate = Timestamp.Factory.d()
                view.showActivities(activityItems)
            }
        }
    }

    companion object

    interface View {
        fun showActivities(activities: List<ActivityListItem>)
    }
}
