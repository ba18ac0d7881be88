/*
 * Base Dagger module declaring three per-device dependencies of the JStyle service: a service bus,
 * a day-activity decoder and the device model. Each default throws, so a subclass must override
 * every method that gets called.
 */
package velrato.android.features.zallafen.injection.module

import dagger.Module
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleServiceBus

// Device-specific modules override these providers.
@Module
open class JStyleServiceModule {
    open fun provideJStyleServiceBus(): JStyleServiceBus {
        // Reaching this means no device-specific override was supplied.
        throw UninitializedPropertyAccessException("lateinit property jStyleServiceBus has not been initialized")
    }

    open fun provideActivityForDayDecoder(): ActivityForDayDecoder {
        throw UninitializedPropertyAccessException("lateinit property activityForDayDecoder has not been initialized")
    }

    open fun provideModel(): ZallaFenDevice.Model {
        throw UninitializedPropertyAccessException("lateinit property model has not been initialized")
    }
}
