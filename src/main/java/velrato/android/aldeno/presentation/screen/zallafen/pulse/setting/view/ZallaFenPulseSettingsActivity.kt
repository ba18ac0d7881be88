/*
 * Shows the pulse device settings screen: the device image, a heart icon tinted with the accent
 * colour, and the user's stored maximum heart rate. On creation the activity inflates the layout
 * and injects its dependencies. It then registers itself as the presenter's view before pushing
 * values through that view. Taps on the max heart rate row go to a dispatching listener with id
 * 10. When the edit dialog is confirmed, the shown value is reloaded from the user details.
 */
package velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.view

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.presenter.ZallaFenPulseSettingsPresenter
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.presenter.View
import velrato.android.aldeno.presentation.widget.dialog.EditMaxHeartRateDialog
import velrato.android.aldeno.presentation.widget.dialog.FitnessDialogFactory
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_device_settings_neo_health_pulse.*
import javax.inject.Inject

class ZallaFenPulseSettingsActivity : BaseActivity(), View {

    @Inject
    lateinit var presenter: ZallaFenPulseSettingsPresenter

    @Inject
    lateinit var dialogFactory: FitnessDialogFactory

    override fun finish() {
        super.finish()
        // Called after super.finish() so that closing slides out to the right instead of using the
        // default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_settings_neo_health_pulse)
        // Must come before every presenter access below, since the lateinit fields are unset until
        // injection runs.
        Injector.obtain(this).inject(this)

        toolbar.setTitle(R.string.device_settings)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        device_setting_max_heart_rate_container.setOnClickListener(DispatchingClickListener(this, 10))

        // Must be assigned before the two calls below, because they go through presenter.view
        // rather than this.
        presenter.view = this

        // fails early when the pulse device was not injected
        presenter.zallaFenPulse

        showPulseDetailImage()

        presenter.view.setHeartColor(presenter.accentColor.getColor())

        presenter.view.setMaxHeartRate(presenter.userDetails.maxHeartRate)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again each time.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_PULSE_SETTINGS)
    }

    override fun setHeartColor(brandColor: Int) {
        // SRC_ATOP keeps the icon's shape and recolours only its drawn pixels.
        heart.setColorFilter(brandColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun showPulseDetailImage() {
        image.setBackgroundResource(R.drawable.neo_health_pulse_detail)
    }

    override fun setMaxHeartRate(maxHeartRate: Int) {
        device_setting_max_heart_rate.setText(maxHeartRate.toString())
    }

    override fun showEditMaxHeartRateDialog() {
        val editMaxHeartRateDialog = EditMaxHeartRateDialog(dialogFactory.context)
        editMaxHeartRateDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // The label is re-read from userDetails, not from the dialog's input, so it
                // changes only if userDetails was updated.
                presenter.view.setMaxHeartRate(presenter.userDetails.maxHeartRate)
                dialog!!.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog!!.cancel()
            }
        }
        editMaxHeartRateDialog.show()
    }

    companion object
}
