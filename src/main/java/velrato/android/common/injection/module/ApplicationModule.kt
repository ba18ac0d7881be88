/*
 * Declares a base module that holds the application Context and overridable providers for
 * requesters, a prefs mapper, the package, the session handler and the cleaner. The requester and
 * mapper providers return null here. The other three read lateinit fields, so graphs that use them
 * depend on a subclass overriding those providers.
 */
package velrato.android.common.injection.module

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import dagger.Module

import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.prefs.IClubPrefsDataMapper

@Module
@StabilityInferred(parameters = 0)
open class ApplicationModule(@JvmField val context: Context) {

    // Never assigned in this base module, so these providers throw unless overridden.
    private lateinit var applicationCleaner: Cleaner
    private lateinit var applicationSessionHandler: SessionHandler
    private lateinit var packageName: AppPackage

    /**
     * Null here means no access requester is bound unless a subclass supplies one.
     */
    open fun accessRequester(): IAccessRequester? = null

    open fun appPackage(): AppPackage = packageName

    open fun clubPrefsDataMapper(): IClubPrefsDataMapper? = null

    open fun clubRequester(): IClubRequester? = null

    open fun sessionHandler(): SessionHandler {
        return applicationSessionHandler
    }

    open fun cleaner(): Cleaner {
        return applicationCleaner
    }

    open fun userRequester(): IUserRequester? = null
}
