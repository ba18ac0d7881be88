package velrato.android.ui.activity.presentation.widget.activity.strength

import android.view.View

import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus

/**
 * Routes a click by its action code; a code matching no branch does nothing.
 */
class ActivityStrengthClickListener internal constructor(private val dataView: ActivityStrengthDataView, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ActivityStrengthDataView.SKIP -> {
                // Reading the bus fails if it was not injected
                dataView.presenter.activityPlayerViewBus
                // Skip sends null, so subscribers must accept a null signal.
                ActivityPlayerViewBus.signalSubject.onNext(null)
            }
            ActivityStrengthDataView.ADVANCED_STRENGTH -> {
                // Throws if the presenter has no activity info yet; nothing is published then.
                val activityInfo = dataView.presenter.activityInfo
                ActivityStrengthDataBus.activityInfoBus.onNext(activityInfo)
            }
            ActivityStrengthDataView.COMMENT_TOGGLE -> {
                // Reading it fails until a view has been set
                dataView.presenter.view
            }
        }
    }
}
