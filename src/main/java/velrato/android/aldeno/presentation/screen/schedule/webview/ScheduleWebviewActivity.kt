/*
 * Shows a web-based staff schedule by wrapping a ClubWebSchedule fragment built from intent
 * extras. createFragment reads the schedule id and an optional Timestamp extra. The id becomes the
 * fragment's event type, and the date becomes a "/week/yyyy-MM-dd" path. onCreate applies a white
 * status bar, navigation colouring and start insets. onResume reports the screen to analytics
 * through analyticsInteractor, which stays uninitialised until initContent injects it.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview

import android.os.Bundle
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FragmentWrapperActivity
import velrato.android.aldeno.pro.teamwave.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class ScheduleWebviewActivity : FragmentWrapperActivity() {

    override val layoutResId = R.layout.activity_web_schedule
    private var scheduleId: String? = null
    /**
     * Placeholder only; createFragment overwrites it from the intent before it is read.
     */
    private var openOnDate: Timestamp = Timestamp.now()

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    override fun initContent() {
        Injector.obtain(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemUI(
            BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV
        )
        val whiteToTransparentBackground = findViewById<ConstraintLayout>(R.id.screen_container)
        setNavigationBarColor(R.color.white, whiteToTransparentBackground)
        findViewById<FrameLayout>(R.id.content).applyStartInsets()
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
    }

    override fun createFragment(): Fragment {
        scheduleId = intent.getStringExtra(EXTRA_SCHEDULE_ID)
        // A missing extra yields null through the nullable cast, so the elvis falls back to the
        // current time.
        openOnDate = intent.getSerializableExtra(EXTRA_SCHEDULE_OPEN_ON_DATE) as Timestamp?
            ?: Timestamp.now()
        val clubWebSchedule = ClubWebSchedule()
        clubWebSchedule.isStaffSchedule = true
        clubWebSchedule.showHomeUp = true
        clubWebSchedule.eventType = scheduleId
        val timestamp = openOnDate.toMillis()
        // Locale.ROOT keeps the digits and separators fixed whatever the device language is. No
        // time zone is set, so the day comes from the device's default zone.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(timestamp))
        // For a timestamp falling on day D, this yields "/week/" followed by D as year-month-day.
        clubWebSchedule.weekDate = "/week/" + date
        return clubWebSchedule
    }

    override fun initToolbar() {
        hasCustomToolbar = true
    }

    override fun finish() {
        // The transition override runs after super.finish so the exit animation replaces the
        // default one.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object {

        const val EXTRA_SCHEDULE_ID = "extra_schedule_id"
        const val EXTRA_SCHEDULE_OPEN_ON_DATE = "extra_schedule_open_on_date"
    }
}
