/*
 * Handles clicks on the schedule-workout screen, choosing its behaviour by the action code fixed
 * at construction. Action 0 opens a month calendar in date-picker mode, seeded with the activity's
 * start date and answering through a DatePickerCallback bound to the activity. Every other code
 * schedules the workout: it gathers the selected days, the date range and the user weights from
 * the intent, shows a loading dialog, loads the plan definition, runs it through
 * ScheduleWorkoutFunc and passes the result to DialogNameSaveAction.
 */
package velrato.android.aldeno.presentation.screen.workout.schedule.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks3.DialogNameSaveAction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.extensions.subscribeSingleWithAction
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkoutFunc
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.aldeno.pro.teamwave.R
import rx.Single
import rx.Subscription

class ScheduleWorkoutClickHandler(val activity: ScheduleWorkoutActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Start date
                val monthCalendarBottomSheetFragment = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(MonthCalendarSetup(activity.startDate), DatePickerCallback(activity))
                monthCalendarBottomSheetFragment.showInBottomSheet(activity.findViewById<ConstraintLayout>(R.id.root_view))
            }
            else -> {
                // A null selection is not caught here; it throws at the non-null assertion below,
                // after the loading dialog is already shown.
                val selectedDays = activity.findViewById<DaySelectorWidget>(R.id.workout_days_widget).selectedDays
                val startDate: Timestamp = activity.startDate
                val endDate: Timestamp = activity.endDate

                @Suppress("UNCHECKED_CAST")
                val userWeightList = activity.intent.getSerializableExtra("extra_workout_user_weights") as List<UserWeight>

                // Schedule the plan definition on the selected days
                val onSuccessCallback = DialogNameSaveAction(activity.presenter, userWeightList, startDate, 1)
                // The dialog is shown before the subscription starts, so it is up for the whole
                // load-and-schedule chain.
                activity.presenter.view.showLoadingDialog()
                val activityDefinitionFunc: ScheduleWorkoutFunc = ScheduleWorkoutFunc(userWeightList, activity.presenter, startDate, endDate, selectedDays!!, 1)
                // The plan definition is looked up by the view's local id, and the flatMap feeds
                // that result into ScheduleWorkoutFunc; only the Single returned by that step
                // reaches onSuccessCallback.
                val networkSubscription: Subscription = subscribeSingleWithAction(activity.presenter.planDefinitionRepository.findById(activity.presenter.view.planDefinitionLocalId).flatMap { activityDefinitionFunc.call(it) as Single<*> }, onSuccessCallback)
                // Kept in the presenter's subscriptions so the presenter holds the handle to this
                // running request.
                activity.presenter.subscriptions.add(networkSubscription)
            }
        }
    }
}
