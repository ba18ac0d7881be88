/*
 * Loads the diary week schedule and switches the attached View between a filled list and an empty
 * state. The view must be assigned before onViewResumed runs, because loadData uses the lateinit
 * view as soon as the interactor returns. The other injected collaborators are exposed publicly,
 * so a view can reach them through the presenter.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.presenter

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryInteractor
import kotlinx.coroutines.launch
import javax.inject.Inject

class WeekScheduleWidgetPresenter @Inject constructor() : Presenter() {

    interface View {
        fun setItems(weeks: List<ListItem>)
        fun hideList()
        fun showList()
        fun showEmptyState()
        fun hideEmptyState()
    }

    lateinit var view: View

    @Inject lateinit var interactor: WeekDiaryInteractor
    @Inject lateinit var itemClickInteractor: DiaryItemClickInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var bus: WeekDiaryBus

    /**
     * Shows the list and fills it when the interactor returns any item. An empty result hides the
     * list and shows the empty state instead, so after each load exactly one of the two is
     * visible.
     */
    private suspend fun loadData() {
        val weekSchedule = interactor.getDiaryWeekSchedule(2)

        if (weekSchedule.isNotEmpty()) {
            view.showList()
            view.hideEmptyState()
            view.setItems(weekSchedule)
        } else {
            view.hideList()
            view.showEmptyState()
        }
    }

    /**
     * Starts a new load in presenterScope on every call, so the schedule is fetched again each
     * time the view resumes.
     */
    fun onViewResumed() {
        presenterScope.launch {
            loadData()
        }
    }

}
