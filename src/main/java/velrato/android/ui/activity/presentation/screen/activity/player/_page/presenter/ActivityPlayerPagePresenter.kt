/*
 * Page presenter that exposes the injected page model and a View callback. SaveSubscription uses
 * that callback to report a saved log result id together with its ActivityInfo. view must be
 * assigned before that happens.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel
import javax.inject.Inject

class ActivityPlayerPagePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var model: ActivityPlayerPageModel

    lateinit var view: View

    interface View {
        fun notifyCompletion(logResultId: Int, activityInfo: ActivityInfo)
    }
}
