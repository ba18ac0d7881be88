/*
 * Handles the two notification switches on the ZallaFen Go settings screen, picked by type. Type 0
 * saves the WhatsApp preference as on only when notification listener access is granted. Without
 * that access it sends the user to the system listener settings and shows a disabled message. Any
 * other type handles the call switch, which either enables the reminder or requests contacts and
 * phone state permissions. Turning either switch off writes false to its own preference key.
 */
package zallafen

import android.content.Intent
import android.widget.CompoundButton
import velrato.android.common.VelratoAppBase
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.PresenterActionHandler
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity

class ZallaFenGoCheckedListener(val activity: ZallaFenGoSettingsActivity, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val presenter: ZallaFenGoSettingsPresenter =
                    activity.presenter
                if (isChecked) {
                    val interactor: ZallaFenGoReminderInteractor =
                        presenter.zallaFenGoReminderInteractor
                    val hasNotificationAccess: Boolean = interactor.isNotificationListenerEnabled()
                    if (hasNotificationAccess) {
                        interactor.zallaFenGo
                        VelratoAppBase.Companion.getPrefs().saveBoolean("device.neo_health_goenable.whatsapp.notification", true)
                    } else {
                        // Let the user grant notification listener access in the system settings
                        val intent: Intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                        // The context comes from the interactor and may not be an Activity.
                        // Starting an activity from a non-Activity context without
                        // FLAG_ACTIVITY_NEW_TASK throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        val context = interactor.context
                        context.startActivity(intent)
                    }

                    // This runs only on the branch that opened the system settings. Nothing is
                    // written to the preference there, so it keeps its earlier value.
                    if (!hasNotificationAccess) {
                        presenter.view.showWhatsappNotificationsDisabled()
                    }
                } else {
                    presenter.zallaFenGoReminderInteractor.zallaFenGo
                    // Turning the switch off needs no access check, so the preference can always
                    // be set back to false.
                    VelratoAppBase.Companion.getPrefs().saveBoolean("device.neo_health_goenable.whatsapp.notification", false)
                }
            }

            else -> {
                val presenter: ZallaFenGoSettingsPresenter =
                    activity.presenter
                if (isChecked) {
                    val reminderInteractor: ZallaFenGoReminderInteractor = presenter.zallaFenGoReminderInteractor
                    // When the permission is already granted the preference is saved here;
                    // otherwise the enabled state is handled through the permission result.
                    if (!reminderInteractor.isCallReminderSupported()) {
                        // The handler, built with mode 2, is passed to requestPermissions to deal
                        // with the outcome. This path does not write the call preference itself.
                        val presenterActionHandler = PresenterActionHandler(presenter, 2)

                        val permissions = arrayOf(
                            "android.permission.READ_CONTACTS",
                            "android.permission.READ_PHONE_STATE",
                        )
                        val permissionRequester = presenter.permissionRequester
                        permissionRequester.requestPermissions(permissions, presenterActionHandler)
                    } else {
                        reminderInteractor.enableCallReminder()
                    }
                } else {
                    presenter.zallaFenGoReminderInteractor.zallaFenGo
                    // The call switch has its own key, so turning it off leaves the WhatsApp
                    // preference as it was.
                    VelratoAppBase.Companion.getPrefs().saveBoolean("device.neo_health_goenable.call.notification", false)
                }
            }
        }
    }
}
