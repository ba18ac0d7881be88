/*
 * Reacts to one step result for a TrainingDetailsPresenter, choosing the branch by the action code
 * fixed at construction. Code 0 clears loading. Code 1 clears loading and flags a reload only when
 * the given timestamp falls on the shown day. Code 2 shows the future-plan-day removal
 * confirmation. Any other code treats the value as a Throwable.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor
import velrato.android.aldeno.pro.teamwave.R
import rx.functions.Action1

class SyncStepFunction(val presenter: TrainingDetailsPresenter, val actionType: Int) : Action1<Any?> {
    override fun call(dataToSync: Any?) {
        when (actionType) {
            MARK_COMPLETE -> presenter.setLoading(false)
            UPDATE_REFRESH_DELAY_TIME -> {
                // For this code the value must be a Timestamp, or the cast throws.
                val now = dataToSync as Timestamp
                if (now.isSameDay(presenter.view.getDay())) {
                    presenter.shouldReload = true
                    presenter.setLoading(false)
                }
            }
            ACTIONS_REMOVE_COUNT -> {
                val confirmationMessage = presenter.confirmationTextFactory.resourceRetriever.getString(R.string.confirmation_removed_activities_future_plan_days)
                presenter.view.showMessage(confirmationMessage)
                presenter.setLoading(false)
            }
            else -> {
                // ACTIONS_REMOVE_ERROR and any unknown code end up here. Only the future-superset
                // removal error gets a response, and other errors pass silently.
                val error = dataToSync as Throwable
                when (error) {
                    is ActivityDiaryDayFuturePlanDayRemoveInteractor.UnsupportedActionRemoveFutureSupersetsException -> presenter.view.showFutureSupersetsError()
                }
            }
        }
    }

    companion object {
        val MARK_COMPLETE = 0
        val UPDATE_REFRESH_DELAY_TIME = 1
        val ACTIONS_REMOVE_COUNT = 2
        val ACTIONS_REMOVE_ERROR = 3
    }
}
