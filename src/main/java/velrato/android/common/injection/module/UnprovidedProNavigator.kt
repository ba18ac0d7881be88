package velrato.android.common.injection.module

import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.logging.Logger

/**
 * Fallback for a missing pro binding; the requested feature is ignored.
 */
class UnprovidedProNavigator : IProNavigator {
    override fun openProFeatures(message: Int?) {
        Logger.logWithLoggerTag("No provides method in application's module for: IProNavigator")
    }
}
