package velrato.android.common.injection.module

import velrato.android.common.presentation.navigation.IConnectionDevicesNavigator
import velrato.android.logging.Logger

/**
 * Fallback for a missing connection-devices binding; navigation requests are logged and dropped.
 */
class UnprovidedConnectionDevicesNavigator : IConnectionDevicesNavigator {
    override fun openConnectionOverview() {
        Logger.logWithTag("No provides method in application's module for: IConnectionDevicesNavigator", null)
    }
}
