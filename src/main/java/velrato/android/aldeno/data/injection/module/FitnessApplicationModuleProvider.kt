/*
 * Builds the app's ApplicationModule, which overrides the common module's providers with the app's
 * own package, requesters, club prefs mapper, session handler and cleaner. Each object is created
 * once per module on its first request, injected through the FitnessApplicationComponent named
 * method for its type, and returned as the same instance from then on. Only the package is
 * computed at construction.
 */
package velrato.android.aldeno.data.injection.module

import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import velrato.android.common.injection.module.ApplicationModule
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.access.FitnessSessionHandler
import velrato.android.aldeno.domain.api.access.requester.FitnessAccessRequester
import velrato.android.aldeno.domain.api.club.requester.FitnessClubRequester
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester
import velrato.android.aldeno.domain.cleaner.FitnessCleaner
import velrato.android.aldeno.domain.prefs.FitnessClubPrefsDataMapper

/**
 * The application module of the app: it binds the app's own requesters, club prefs mapper,
 * session handler and cleaner in place of the common ones.
 */
object FitnessApplicationModuleProvider {

    @JvmStatic
    fun getModule(application: Aldeno): ApplicationModule = FitnessApplicationModule(application)

    /**
     * Each binding is built on first use and injected by the application component, which by
     * then is the one the request came through.
     */
    class FitnessApplicationModule(val application: Aldeno) : ApplicationModule(application) {

        // The package is read from the application when the module is built, so appPackage() never
        // reads it again.
        private val fitnessAppPackage = AppPackage(application.packageName)

        // Kotlin's default lazy is synchronized, so two threads asking at once still get one
        // instance. The also block injects before the value is stored, so no caller sees an
        // uninjected object. If injection throws, nothing is stored and the next request retries.
        private val fitnessAccessRequester by lazy {
            FitnessAccessRequester().also { Injector.get().injectFitnessAccessRequester(it) }
        }

        private val fitnessClubRequester by lazy {
            FitnessClubRequester().also { Injector.get().injectFitnessClubRequester(it) }
        }

        private val fitnessUserRequester by lazy {
            FitnessUserRequester().also { Injector.get().injectFitnessUserRequester(it) }
        }

        private val fitnessClubPrefsDataMapper by lazy {
            FitnessClubPrefsDataMapper().also { Injector.get().injectFitnessClubPrefsDataMapper(it) }
        }

        private val fitnessSessionHandler by lazy {
            FitnessSessionHandler().also { Injector.get().injectFitnessSessionHandler(it) }
        }

        private val fitnessCleaner by lazy {
            FitnessCleaner().also { Injector.get().injectFitnessCleaner(it) }
        }

        override fun appPackage(): AppPackage = fitnessAppPackage

        override fun accessRequester(): IAccessRequester = fitnessAccessRequester

        override fun clubRequester(): IClubRequester = fitnessClubRequester

        override fun userRequester(): IUserRequester = fitnessUserRequester

        override fun clubPrefsDataMapper(): IClubPrefsDataMapper = fitnessClubPrefsDataMapper

        override fun sessionHandler(): SessionHandler = fitnessSessionHandler

        override fun cleaner(): Cleaner = fitnessCleaner
    }
}
