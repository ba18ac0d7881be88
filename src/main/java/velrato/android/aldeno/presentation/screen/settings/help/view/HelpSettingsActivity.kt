/*
 * Shows the help settings screen: it inflates the layout, injects the presenter and styles the
 * toolbar and system bars. It then wires four rows to the presenter's feedback helper: the help
 * page, a problem email, a feature email and the store page. The presenter keeps no state beyond
 * its subscription container. That container is cleared on every pause, and every resume logs a
 * screen view.
 */
package velrato.android.aldeno.presentation.screen.settings.help.view

import android.os.Bundle
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.settings.help.presenter.HelpSettingsPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_help_settings.*
import javax.inject.Inject

class HelpSettingsActivity : BaseActivity(), HelpSettingsPresenter.View {

    companion object

    @Inject
    lateinit var presenter: HelpSettingsPresenter

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the slide-out pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_help_settings)

        // The presenter is lateinit, so injection must finish before the click listeners below can
        // fire.
        Injector.getComponent(this).inject(this)

        // Toolbar and back arrow
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.help)
        displayBackArrow(toolbar)

        // Adjust layout and status bars
        toolbar.setToolbarTopPadding()
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        ask_a_question_item.setOnDebouncedClickListener {
            presenter.feedbackOptionsPresenter.openHelpPage()
        }

        report_problem_item.setOnDebouncedClickListener {
            // The boolean selects the email kind: true here for a problem report, false in the
            // next row for a feature request.
            presenter.feedbackOptionsPresenter.sendFeedbackEmail(true)
        }

        request_feature_item.setOnDebouncedClickListener {
            presenter.feedbackOptionsPresenter.sendFeedbackEmail(false)
        }

        write_review_item.setOnDebouncedClickListener {
            presenter.feedbackOptionsPresenter.openAppStore()
        }
    }

    override fun onPause() {
        super.onPause()
        // clear() unsubscribes what the container holds but keeps the container usable after the
        // next resume.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, so coming back from the help page or an email app
        // counts as a new view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_HELP)
    }
}
