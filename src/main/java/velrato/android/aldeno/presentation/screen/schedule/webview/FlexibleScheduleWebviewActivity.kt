/*
 * Hosts ClubFlexibleSchedule full screen with showToolbar on, so the fragment sets up its own
 * toolbar, and initToolbar marks the toolbar as custom. initContent injects the analytics
 * interactor. onResume tracks the schedule screen every time, because the fragment does not track
 * when its toolbar is shown. onCreate sets a white status bar, a white navigation bar and start
 * insets on the content frame. finish plays a slide-out-to-right transition.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FragmentWrapperActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class FlexibleScheduleWebviewActivity : FragmentWrapperActivity() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    override val layoutResId = R.layout.activity_web_schedule

    override fun createFragment(): Fragment {
        val fragment = ClubFlexibleSchedule()
        // Must be set before the fragment's view is created so that onViewCreated shows and wires
        // the toolbar.
        fragment.showToolbar = true
        return fragment
    }

    override fun finish() {
        super.finish()

        // Called after super.finish so that this transition replaces the default close animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun initContent() {
        // analyticsInteractor is lateinit, so injection has to happen here, before onResume uses
        // it.
        Injector.fromActivity(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        val containerLayout = findViewById<ConstraintLayout>(R.id.screen_container)
        setNavigationBarColor(R.color.white, containerLayout)
        val fragmentLayout = findViewById<FrameLayout>(R.id.content)
        // Pads the fragment container for system insets on its start side.
        fragmentLayout.applyStartInsets()
    }

    override fun onResume() {
        super.onResume()

        // Tracks on every resume, including a return from another screen.
        analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
    }

    override fun initToolbar() {
        hasCustomToolbar = true
    }

    companion object
}
