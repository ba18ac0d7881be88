/*
 * Turns each finished sync into a tile reload on the custom home screen presenter.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

class CustomHomeScreenPresenterSyncFinishedAction(private val presenter: CustomHomeScreenPresenter) : OnSyncFinishedAction() {

    override fun onSyncFinished() {
        presenter.loadTiles()
    }
}
