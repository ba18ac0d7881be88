package velrato.android.features.zallafen.domain.model.onyx

import com.qn.device.listener.QNResultCallback

// Index 0 looks for devices; any other index starts the BLE scan once the SDK reports "success".
class ScanResultCallback(
        val controller: ZallaFenOnyxSeController,
        val index: Int) : QNResultCallback{
    override fun onResult(code: String?) {
        when (index) {
            0 -> {
                // Index 0 ignores the result code entirely.
                controller.findDevices()
            }
            else -> {
                // Any other result code, or null, leaves discovery unstarted and nothing else
                // happens.
                if (code == "success") {
                    controller.scaleApi.startBleDeviceDiscovery { }
                }

            }
        }

    }
}
