/*
 * Calls one listener callback on the controller, chosen by the kind fixed at construction; the
 * emitted value is only cast to Int, so any other non-null type throws.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import rx.functions.Action1

class HeartRateListenerAction(val controller: ZallaFenGoHeartRateController, val kind: Int) : Action1<Any?> {

    override fun call(o: Any?) {
        // Kinds 0 and 1 throw when no listener is set; 2 and 4 both stop measuring; 3 and any
        // other kind reconnect.
        when (kind) {
            0 -> (o as Int?).let { controller.listener!!.onConnected() }
            1 -> (o as Int?).let { controller.listener!!.onMeasuringRequested() }
            2 -> (o as Int?).let { controller.listener?.onMeasuringStopped() }
            3 -> (o as Int?).let { controller.listener?.onReconnecting() }
            4 -> (o as Int?).let { controller.listener?.onMeasuringStopped() }
            else -> (o as Int?).let { controller.listener?.onReconnecting() }
        }
    }

}
