/*
 * Starts watching the phone's call state when this receiver gets a broadcast and the call reminder
 * is enabled, and passes ringing calls on to ZallaFenGoReminderService. onReceive builds the
 * Dagger component by hand if the fields are not yet set, then registers a MyPhoneStateListener
 * with TelephonyManager. It keeps that listener in a companion field so the next broadcast can
 * unregister it first. The listener turns a ringing state into a CALL reminder intent with the
 * caller's contact name or number, and any other state into a stop intent. Both intents go through
 * startReminderService, which starts the service only when Bluetooth is on and the device has a
 * MAC and is enabled.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.receiver.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract.PhoneLookup
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import velrato.android.common.injection.CommonInjector
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.MessageReminderType
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderService
import velrato.android.features.zallafen.injection.component.DaggerZallaFenGoReceiverComponent
import velrato.android.libraries.bluetooth.BluetoothEnabler
import javax.inject.Inject

class ZallaFenGoIncomingCallReceiver : BroadcastReceiver() {

    @Inject lateinit var reminderInteractor: ZallaFenGoReminderInteractor
    @Inject lateinit var zallaFenGo: ZallaFenGo
    @Inject lateinit var context: Context
    /**
     * Created on first access, which happens only inside the listener after onReceive has assigned
     * the context field.
     */
    private val bluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The framework does not inject broadcast receivers, so the first onReceive on an instance
        // fills the fields itself. Checking one field covers all three, since they are always set
        // together here.
        if (!::reminderInteractor.isInitialized) {
            val component = DaggerZallaFenGoReceiverComponent.builder()
                    .applicationComponent(CommonInjector.applicationComponent)
                    .build()
            reminderInteractor = component.createZallaFenGoReminderInteractor()
            zallaFenGo = component.createZallaFenGo()
            // This sets the field that bluetoothEnabler reads. The unqualified context used below
            // is still the onReceive parameter, and that is the context the listener gets.
            this.context = CommonInjector.applicationComponent.context()
        }

        if (reminderInteractor.isCallReminderEnabled) {
            // If getting the service or registering throws IllegalStateException, the broadcast is
            // ignored and no reminder starts.
            try {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Each broadcast replaces the previously registered listener with a fresh instance.
                phoneStateListener?.let { telephony.listen(it, PhoneStateListener.LISTEN_NONE) }
                val listener = MyPhoneStateListener(context)
                phoneStateListener = listener
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: IllegalStateException) {
                // Do nothing
            }
        }
    }

    companion object {
        /**
         * Companion storage is shared by every receiver instance in the process, which lets a
         * later onReceive unregister the listener an earlier instance registered.
         */
        private var phoneStateListener: PhoneStateListener? = null
    }

    /**
     * An inner class, so it can reach the receiver's bluetoothEnabler and zallaFenGo.
     */
    inner class MyPhoneStateListener(val context: Context): PhoneStateListener() {

        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // A null number becomes empty, and the number itself is the name sent when no
                // contact matches.
                val incomingNumberOrEmpty = incomingNumber.orEmpty()
                var callName = incomingNumberOrEmpty
                try {
                    // PhoneLookup matches the encoded number against contacts; with a matching
                    // contact the first row's DISPLAY_NAME replaces the number, otherwise callName
                    // stays the number.
                    val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(incomingNumberOrEmpty))
                    val projection = arrayOf(PhoneLookup.DISPLAY_NAME)
                    val c = context.contentResolver.query(uri, projection, null, null, null)

                    if (c != null && c.moveToFirst()) {
                        callName = c.getString(c.getColumnIndex(PhoneLookup.DISPLAY_NAME))
                        c.close()
                    }
                } catch (e: IllegalArgumentException) {
                    // On IllegalArgumentException the reminder is still sent, with an empty name
                    // rather than the number.
                    callName = ""
                }

                startReminderService(context, ZallaFenGoReminderService.createIntent(context, MessageReminderType.CALL, callName))
            } else {
                // Any state other than ringing asks the same service to stop forwarding, using the
                // action_stop_forwarding action.
                val stopIntent = Intent(context, ZallaFenGoReminderService::class.java)
                stopIntent.action = "action_stop_forwarding"
                startReminderService(context, stopIntent)
            }
        }

        private fun startReminderService(context: Context, intent: Intent) {
            // Bluetooth must be on, a MAC must be stored and the device must be enabled; if any
            // one fails, the intent is dropped without notice.
            if (bluetoothEnabler.isBluetoothEnabled() && zallaFenGo.hasMacAddress() && zallaFenGo.isEnabled) {
                // From Android O a start from the background must be a foreground-service start,
                // and the started service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
        }
    }
}
