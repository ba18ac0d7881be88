/*
 * Decides whether the Go watch's call and WhatsApp reminders can run on this device and keeps
 * their stored preference flags consistent with that. Support checks read the telephony feature,
 * runtime permissions and the system's list of enabled notification listeners. enableCallReminder
 * and both read properties act on the same preference keys, and the properties write false
 * whenever their condition fails. Every injected field must be set before any member runs, since
 * each is lateinit.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import javax.inject.Inject

class ZallaFenGoReminderInteractor @Inject constructor() {
    @Inject
    lateinit
    var context: Context

    @Inject
    lateinit
    var appPackage: AppPackage

    @Inject
    lateinit
    var zallaFenGo: ZallaFenGo

    @Inject
    lateinit
    var permissionChecker: PermissionChecker

    @Inject
    lateinit
    var packageManager: PackageManager

    /**
     * Without telephony the answer is false before any permission is checked; with it, both
     * phone-state and contacts permissions must be granted.
     */
    fun isCallReminderSupported(): Boolean {
        return if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            permissionChecker.isPermissionGranted(Manifest.permission.READ_PHONE_STATE) &&
                    permissionChecker.isPermissionGranted(Manifest.permission.READ_CONTACTS)
        } else false
    }

    /**
     * True only when this app's package name appears among the enabled listener packages, and this
     * also requires the telephony feature.
     */
    fun isNotificationListenerEnabled(): Boolean {
        return if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context)
            enabledPackages.any { appPackage.packageName == it }
        } else false
    }

    /**
     * Only stores true when supported; nothing is written on false, so an earlier stored value
     * stays.
     */
    fun enableCallReminder(): Boolean {
        return if (isCallReminderSupported()) {
            // the injected device must be present before its settings are touched
            zallaFenGo
            VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.call.notification", true)
            true
        } else {
            false
        }
    }

    /**
     * Reading this property has a side effect: a lost permission or missing telephony resets the
     * stored flag to false, so later reads stay false until enableCallReminder runs again.
     */
    val isCallReminderEnabled: Boolean
        get() {
            if (!isCallReminderSupported()) {
                zallaFenGo
                VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.call.notification", false)
            }

            zallaFenGo
            return VelratoAppBase.prefs.getBoolean("device.neo_health_goenable.call.notification")
        }

    /**
     * Likewise resets the WhatsApp flag to false once this app is no longer an enabled
     * notification listener, then returns the stored value.
     */
    val isWhatsAppReminderEnabled: Boolean
        get() {
            if (!isNotificationListenerEnabled()) {
                zallaFenGo
                VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.whatsapp.notification", false)
            }


            zallaFenGo
            return VelratoAppBase.prefs.getBoolean("device.neo_health_goenable.whatsapp.notification")
        }
}
