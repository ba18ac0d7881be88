/*
 * Runs one of two callbacks chosen by variant, casting the untyped constructor values and the
 * emitted value to what that branch needs. Variant 0 finishes a name edit: it closes the loading
 * dialog, stores the new first and last name, tells the listener and closes the edit dialog. Any
 * other variant hands the weights, timestamp and loaded plan pair to the schedule presenter.
 */
package app.callbacks3

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.aldeno.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter
import rx.functions.Action1

/**
 * Shared callback for two actions; [variant] selects which one runs and
 * decides how the other values are read.
 */
class DialogNameSaveAction(
    val owner: Any?,
    val localFirstName: Any?,
    val localLastName: Any?,
    val variant: Int
) : Action1<Any?> {

    override fun call(t: Any?) {
        // The casts hold only when the caller built this object with values that match variant; a
        // wrong pairing throws ClassCastException, and a null first or last name fails the
        // non-null String cast.
        when (variant) {
            0 -> {
                val dialog = owner as EditNameDialog
                val firstName = localFirstName as String
                val lastName = localLastName as String
                val response = t as ApiResponse?

                // Dismiss the dialog, if one is showing
                dialog.loadingDialog?.dismiss()

                // Update user details
                dialog.userDetails.setName(firstName, lastName)

                // Notify the listener
                dialog.listener?.onComplete()
                dialog.dismiss()
            }
            else -> @Suppress("UNCHECKED_CAST") (owner as ScheduleWorkoutPresenter).onPlanDefinitionAndActivitiesLoaded(
                owner,
                localFirstName as List<UserWeight>,
                localLastName as Timestamp,
                t as Pair<PlanDefinition?, List<List<Activity>>>
            )
        }
    }
}
