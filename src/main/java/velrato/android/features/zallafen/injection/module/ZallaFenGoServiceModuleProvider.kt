/*
 * Builds the JStyle service module for the GO model, overriding every provider of the base module
 * with GO-specific implementations.
 */
package velrato.android.features.zallafen.injection.module

import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleServiceBus
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoActivityForDayDecoder
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus

class ZallaFenGoServiceModuleProvider {
    companion object {
        /**
         * Each call returns a new anonymous module, with its own decoder instance.
         */
        fun getModule(): JStyleServiceModule {
            return object : JStyleServiceModule() {
                /**
                 * Created once per module object, so every call of provideActivityForDayDecoder on
                 * this module returns the same decoder.
                 */
                private val activityForDayDecoder = ZallaFenGoActivityForDayDecoder()

                override fun provideJStyleServiceBus(): JStyleServiceBus {
                    // Unlike the decoder, a new bus is constructed on every call.
                    return ZallaFenGoServiceBus()
                }

                override fun provideActivityForDayDecoder(): ActivityForDayDecoder {
                    return activityForDayDecoder
                }

                override fun provideModel(): ZallaFenDevice.Model {
                    return ZallaFenDevice.Model.GO
                }
            }
        }
    }
}
