/*
 * Holds the injected feedback and analytics helpers and a subscription container for the help
 * settings screen. It has no logic of its own, so its activity calls these members directly.
 */
package velrato.android.aldeno.presentation.screen.settings.help.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class HelpSettingsPresenter @Inject constructor() : ScreenPresenter() {

    interface View

    val subscriptions: CompositeSubscription = CompositeSubscription()

    @Inject lateinit var feedbackOptionsPresenter: FeedbackOptionsPresenter
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
}
