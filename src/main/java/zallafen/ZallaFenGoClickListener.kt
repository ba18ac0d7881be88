/*
 * Dispatches clicks on the ZallaFen Go settings screen by mode, through the activity's presenter
 * or its views. Modes 0 and 1 open the daily target and maximum heart rate dialogs, and mode 2
 * starts a sync. Mode 3 toggles the call notifications switch, and any other mode toggles the
 * WhatsApp notifications switch.
 */
package zallafen

import android.view.View
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity
import velrato.android.aldeno.pro.teamwave.R

class ZallaFenGoClickListener(val activity: ZallaFenGoSettingsActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (mode) {
            0 -> {
                val presenter: ZallaFenGoSettingsPresenter = activity.presenter
                val view = presenter.view
                val label = presenter.resourceRetriever.getString(R.string.device_setting_daily_target_label)
                val model = presenter.model
                // The dialog gets a label from resources and the model's current daily target, so
                // it opens showing the value already set.
                view.showDailyTargetDialog(label, model.getDailyTarget())
            }

            1 -> {
                activity.presenter.view.showMaxHeartRateDialog()
            }

            2 -> {
                activity.presenter.onSyncButtonClicked()
            }

            3 -> {
                val brandAwareSwitch: BrandAwareSwitch = activity.findViewById<BrandAwareSwitch>(R.id.device_setting_call_notifications_switch)
                val callSwitch: BrandAwareSwitch = activity.findViewById(R.id.device_setting_call_notifications_switch)
                // Both lookups find the same switch, and the new state is the inverse of the
                // current one, so each click flips it, for example from off to on.
                brandAwareSwitch.setChecked(!callSwitch.isChecked)
            }

            else -> {
                val brandSwitch: BrandAwareSwitch =
                    activity.findViewById<BrandAwareSwitch>(R.id.device_setting_whatsapp_notifications_switch)
                val waSwitch: BrandAwareSwitch = activity.findViewById(R.id.device_setting_whatsapp_notifications_switch)
                // The same toggle as mode 3, applied to the WhatsApp notifications switch.
                brandSwitch.setChecked(!waSwitch.isChecked)
            }
        }
    }
}
