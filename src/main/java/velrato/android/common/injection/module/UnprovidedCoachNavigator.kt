package velrato.android.common.injection.module

import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.logging.Logger

/**
 * Fallback used when the application module binds no coach navigator; every call only logs.
 */
class UnprovidedCoachNavigator : ICoachNavigator {
    override fun openSelectCoachClient() {
        Logger.logWithTag("No provides method in application's module for: ICoachNavigator", null)
    }

    /**
     * Ignores both flags because no screen can be opened.
     */
    override fun openCoachClientDetail(clearTop: Boolean, showClientInvitationDialog: Boolean) {
        Logger.logWithTag("No provides method in application's module for: ICoachNavigator", null)
    }
}
