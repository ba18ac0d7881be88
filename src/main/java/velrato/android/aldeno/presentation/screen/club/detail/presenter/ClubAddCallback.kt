/*
 * Reads the view, the sync manager and the navigator straight from the presenter. It must
 * therefore run only after they are injected and the view is set, and it runs on the main thread
 * where the presenter observes the request.
 */
package velrato.android.aldeno.presentation.screen.club.detail.presenter

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.pro.teamwave.R
import rx.functions.Action1

/**
 * The answer to the add-club request of the club detail screen: on success the add button goes
 * and the club sync brings the new club in, otherwise a save error is shown.
 */
class ClubAddCallback(private val presenter: ClubDetailPresenter) : Action1<ApiResponse> {

    /**
     * The loading dialog is closed first, whatever the result.
     */
    override fun call(response: ApiResponse) {
        presenter.view.dismissLoading()
        if (response.isSuccessful) {
            presenter.view.hideAddClubButton()
            // The new club comes in with the next club sync.
            presenter.syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.CLUB_SYNC.type)
        } else {
            presenter.view.showMessage(presenter.navigator.activity.getString(R.string.general_save_error))
        }
    }
}
