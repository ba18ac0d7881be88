/*
 * On receiving a log result id, passes it with the model's current ActivityInfo to the presenter's
 * view.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

class SaveSubscription(private val presenter: ActivityPlayerPagePresenter) : (Int) -> Unit {
    override fun invoke(logResultId: Int) {
        val activityInfo = presenter.model.activityInfo
        presenter.view.notifyCompletion(
            logResultId,
            activityInfo
        )
    }
}
