/*
 * Reads the ActivityBrowserResult from the returned intent, records its analytics event and
 * chooses a save path by result type. The paths are a single edited activity, the same activity
 * for several users, or a multi-selection. Each path takes its day from the flow config or the
 * caller's default and returns that day with the saved activities.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser

import android.app.Activity
import android.content.Intent
import velrato.android.activity_core.domain.model.activity.Activity as FitnessActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import javax.inject.Inject

/**
 * Saves what the activity browser returned: one edited activity (for the user, or for each user
 * of a mass assign) or the selected activities, on the day of the browser's flow config.
 */
class ActivityBrowserResultSimpleHelper @Inject constructor() {

    @Inject lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor
    @Inject lateinit var activityMultipleSaveInteractor: ActivityMultipleSaveInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /** The day the activities were saved on and the saved activities. */
    class Result(val timestamp: Timestamp, val activities: List<FitnessActivity>) {
        val count: Int
            get() = activities.size
    }

    /**
     * Returns null when the browser was left without a result. A flow config without a day saves
     * on defaultDay.
     */
    suspend fun handleResult(resultCode: Int, data: Intent?, defaultDay: Timestamp): Result? {
        // A cancelled browser, or RESULT_OK without an intent, returns null without tracking or
        // saving anything.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return null
        }
        // The safe cast also returns null when the extra is missing or of another type.
        val result = data.getSerializableExtra("extra_activity_browser_result") as? ActivityBrowserResult ?: return null
        // The event is tracked before saving, so it is recorded even if a save below throws.
        result.addActionEvent?.let { analyticsInteractor.trackAction(it.event, it.parameters) }

        // Each branch's !! relies on the type matching the field that is set: editableData for
        // both single types and selectedActivities for multi-select.
        return when (result.resolveType()) {
            ActivityBrowserResult.Type.SINGLE_ACTIVITY -> {
                val editableData = result.editableData!!
                val day = editableData.flowConfig.timestamp ?: defaultDay
                // The single activity is saved with the signed-in user's weight.
                Result(day, listOf(editableDataSaveInteractor.saveAsNewActivityOnDay(editableData, day, userDetails.userWeight)))
            }
            ActivityBrowserResult.Type.SINGLE_ACTIVITY_MASS_ASSIGN -> {
                val editableData = result.editableData!!
                val day = editableData.flowConfig.timestamp ?: defaultDay
                // Only UserWeight entries of the flow config's userWeights are kept; any other
                // element is dropped silently.
                val userWeights = editableData.flowConfig.userWeights.filterIsInstance<UserWeight>()
                Result(day, editableDataSaveInteractor.saveAsNewActivityOnDayForUsers(userWeights, editableData, day))
            }
            ActivityBrowserResult.Type.MULTI_SELECT -> {
                val selection = result.selectedActivities!!
                val day = selection.flowConfig.timestamp ?: defaultDay
                Result(day, activityMultipleSaveInteractor.save(selection, day))
            }
        }
    }
}
