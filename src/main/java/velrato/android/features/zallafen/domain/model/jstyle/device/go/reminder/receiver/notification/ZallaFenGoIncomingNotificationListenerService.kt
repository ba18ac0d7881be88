/*
 * Forwards notifications posted by the package in WHATSAPP_PACKAGE to ZallaFenGoReminderService as
 * WHATSAPP reminders. onCreate builds the Dagger component by hand and fills the injected fields,
 * so every later callback depends on it having run. onNotificationPosted checks the reminder
 * setting and the package, then reads the sender from the title extra. startZallaFenGoService
 * starts the service only when Bluetooth is on and the device has a MAC and is enabled.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.receiver.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import velrato.android.common.injection.CommonInjector
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.MessageReminderType
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderService
import velrato.android.features.zallafen.injection.component.DaggerZallaFenGoReceiverComponent
import velrato.android.libraries.bluetooth.BluetoothEnabler
import javax.inject.Inject

class ZallaFenGoIncomingNotificationListenerService : NotificationListenerService() {

    /**
     * JvmName gives the generated getter the name getInjectedContext instead of getContext.
     */
    @get:JvmName("getInjectedContext")
    @Inject lateinit var context: Context
    @Inject lateinit var reminderInteractor: ZallaFenGoReminderInteractor
    @Inject lateinit var zallaFenGo: ZallaFenGo
    /**
     * Built on first use, after onCreate has assigned context.
     */
    private val bluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }

    override fun onCreate() {
        super.onCreate()

        val component = DaggerZallaFenGoReceiverComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
        reminderInteractor = component.createZallaFenGoReminderInteractor()
        zallaFenGo = component.createZallaFenGo()
        context = CommonInjector.applicationComponent.context()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // The setting is read on every posted notification, so changing it takes effect without
        // restarting this service.
        val shouldForwardWhatsApp = reminderInteractor.isWhatsAppReminderEnabled && isWhatsAppPackage(sbn)

        if (shouldForwardWhatsApp) {
            // The title extra is used as the contact name. It may be null, and null is passed on
            // to createIntent as it is.
            var contact = sbn.notification.extras.getString(WHATSAPP_XL_NOTIFICATION_KEY)

            startZallaFenGoService(MessageReminderType.WHATSAPP, contact)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
    }

    private fun isWhatsAppPackage(sbn: StatusBarNotification) = sbn.packageName == WHATSAPP_PACKAGE

    private fun startZallaFenGoService(type: MessageReminderType, contact: String?) {
        // Uses baseContext, the service's own context, rather than the injected application
        // context.
        val intent: Intent = ZallaFenGoReminderService.createIntent(baseContext, type, contact)

        // All three conditions must hold; otherwise the reminder is dropped without notice.
        if (bluetoothEnabler.isBluetoothEnabled() && zallaFenGo.hasMacAddress() && zallaFenGo.isEnabled) {
            // From Android O a start must be a foreground-service start, and the started service
            // must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                baseContext.startForegroundService(intent)
            } else {
                baseContext.startService(intent)
            }
        }
    }

    companion object {
        const val WHATSAPP_PACKAGE = "com.whatsapp"
        const val WHATSAPP_XL_NOTIFICATION_KEY = "android.title"
    }
}
