/*
 * attachView stores the view and launches a coroutine in presenterScope that loads the detail data
 * and history, then hands both to the view. The view supplies the ids and flow config the load
 * needs. activityEditableData is set only once that load returns data, so the editor, input field
 * and date picker actions do nothing until then.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter

import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import javax.inject.Inject

/**
 * Presenter of the activity detail screen: loads the activity with its definition and history,
 * and opens the editor, the note inputs and the date picker for it.
 */
class ActivityDetailPresenter @Inject constructor() : Presenter() {

    /**
     * Set by attachView; reading it earlier, as loadData does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    @Inject lateinit var activityDetailInteractor: ActivityDetailInteractor
    @Inject lateinit var activityHistoryInteractor: ActivityHistoryInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var proNavigator: IProNavigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set only by a load that returned data; the action methods check isInitialized before reading
     * it.
     */
    lateinit var activityEditableData: ActivityEditableData

    /**
     * Stores the view and starts loading; call it before any other method.
     */
    fun attachView(v: View) {
        view = v
        // showLoading runs before the load starts; hideLoading is called only on success, since
        // the null path closes the screen instead.
        view.showLoading()
        loadData()
    }

    fun loadData() {
        presenterScope.launch {
            val result = activityDetailInteractor.createActivityData(
                view.activityLocalId,
                view.activityRemoteId,
                view.flowConfig
            )
            // Without data there is nothing to show, so the screen is closed.
            if (result == null) {
                view.close()
                return@launch
            }
            // Stored before the history call, so the action methods already work while history is
            // still loading.
            activityEditableData = result.editableData
            // History is fetched before anything is shown, so the view receives details, equipment
            // and history together.
            val history = activityHistoryInteractor.getActivities(view.activityRemoteId, view.activityLocalId)
            view.showActivityDetails(result)
            view.showEquipment(result)
            view.showHistory(history)
            view.hideLoading()
        }
    }

    /**
     * Pro-only activities open the pro offer for members without pro access.
     */
    fun proceedToEditor() {
        // Taps before the load has finished, or after it found nothing, are ignored.
        if (!this::activityEditableData.isInitialized) return
        // The pro offer opens only for a pro-only activity and a member without pro; every other
        // case opens the editor.
        if (activityEditableData.definitionInfo.isProOnly && !userDetails.isProMember) {
            proNavigator.openProFeatures(null)
            return
        }
        view.openEditor(activityEditableData)
    }

    fun inputField(inputFieldType: ActivityEditorPresenter.InputFieldType) {
        if (!this::activityEditableData.isInitialized) return
        view.showInputFieldDialog(inputFieldType, activityEditableData)
    }

    /**
     * Opens the date picker on the planned day, or on today when none is set.
     */
    fun pickDate() {
        if (!this::activityEditableData.isInitialized) return
        // Only a null plannedFor falls back to now.
        view.showDatePicker(activityEditableData.activity.plannedFor ?: Timestamp.factory.now())
    }

    /**
     * Implemented by the screen; the presenter reads the two ids and the flow config from it on
     * each load.
     */
    interface View {
        val activityLocalId: Long
        val activityRemoteId: Long
        val flowConfig: ActivityFlowConfig

        fun showLoading()
        fun hideLoading()
        fun close()
        fun showActivityDetails(result: ActivityDetailInteractor.Result)
        fun showEquipment(result: ActivityDetailInteractor.Result)
        fun showHistory(activities: List<Activity>)
        fun openEditor(editableData: ActivityEditableData)
        fun showInputFieldDialog(
            inputFieldType: ActivityEditorPresenter.InputFieldType,
            editableData: ActivityEditableData
        )
        fun showDatePicker(date: Timestamp)
    }
}
