/*
 * Drives the access screen for log-in and sign-up. It takes an e-mail and password or an OAuth
 * token, sends the request through AccessModel's requesters, and turns the AccessResponse into
 * view calls. On success, onAccessGranted stores the auth type in prefs and enqueues the login
 * sync once the device registration loads. A sync-finished event on SyncBus then leads to
 * navigateAfterAccess, while a sync HTTP error logs out and shows the message. view and settings
 * are lateinit and must be assigned before onViewStarted or any request, because nearly every path
 * reads them.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.presenter

import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy
import com.google.android.gms.auth.api.credentials.Credential
import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.extensions.subscribeSingleWithAction
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.logging.Logger
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.access.model.AccessModel
import velrato.android.aldeno.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AccessPresenter @Inject constructor() : Presenter(), GoogleSmartLockView {

    @Inject
    lateinit var accessModel: AccessModel

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper

    @Inject
    lateinit var googleSmartLockPresenter: GoogleSmartLockPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var activityDefinitionCleanTask: ActivityDefinitionCleanTask

    lateinit var view: View
    lateinit var settings: Settings
    /**
     * Holds the Rx subscriptions for requests, SyncBus events and the device registration load.
     * clear() in onViewStopped unsubscribes them but keeps the composite usable, so onViewStarted
     * can add fresh ones without piling up duplicates.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Holds the values from the last sign-up or e-mail log-in. An empty email, which is its
     * starting value, makes onAccessGranted save the OAuth auth type and makes
     * handleAccessResponse skip saving credentials.
     */
    var email: String = ""
    var password: String = ""
    /**
     * Set only by a successful sign-up, then passed by navigateAfterAccess into the onboarding
     * intent.
     */
    var isNewlyRegistered = false
    var listener: Listener? = null

    /**
     * When a listener is set, sync-finished navigation is handed to execute as a block. With a
     * null listener it runs at once.
     */
    interface Listener {
        fun execute(block: () -> Unit)
    }

    /**
     * The connectivity check comes first, and the fields are stored only when online.
     * SignupEmailResponseAction and onAccessGranted later read them to save and persist the
     * credentials.
     */
    fun signupWithEmail(email: String, password: String) {
        if (networkDetector.isConnected()) {
            this.email = email
            this.password = password
            view.showSignupProgress()
            subscriptions.add(subscribeSingleWithAction(accessModel.emailAccessRequester.requestSignupAccess(email, password, true), SignupEmailResponseAction()))
        } else {
            view.showNoNetwork()
        }
    }

    fun startEmailLogin(email: String, password: String) {
        if (networkDetector.isConnected()) {
            this.email = email
            this.password = password
            // For a test account, the club id pref is written only while prefs.hasTestAccount() is
            // false. Any other log-in removes it.
            if (view.isTestAccount(email, password)) {
                if (!VelratoAppBase.prefs.hasTestAccount()) {
                    // The flavour's version code is its branded club id.
                    VelratoAppBase.prefs.putLong("test_account_club_id", BuildFlavourConfig.versionCode.toLong())
                }
            } else {
                VelratoAppBase.prefs.remove("test_account_club_id")
            }
            // The log-in starts without a two-factor code.
            requestEmailLogin(email, password, null)
        } else {
            view.showNoNetwork()
        }
    }

    fun onViewStopped() {
        subscriptions.clear()
        if (settings.smartLockAvailable) {
            googleSmartLockPresenter.detachView()
        }
    }

    fun onViewStarted() {
        // Preloading runs in presenterScope and only when the preloader reports it is needed, so
        // it does not hold up the rest of the start.
        if (settings.preloadEnabled) {
            presenterScope.launch {
                if (accessModel.fitnessPreloader.isPreloadNeeded()) {
                    accessModel.fitnessPreloader.preload()
                }
            }
        }

        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                // This runs once the login sync queued by onAccessGranted finishes.
                listener?.execute { navigateAfterAccess() } ?: navigateAfterAccess()
            }
        }))
        subscriptions.add(syncBus.subscribeHttpError { onSyncError(it) })

        if (userDetails.isPrefFlagSet) {
            // user previously logged in, skip access
            navigateAfterAccess()
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.FITNESS_ACCESS)
    }

    /**
     * A null error gives an empty message. The view is updated only after logout completes,
     * because both steps share one coroutine.
     */
    private fun onSyncError(e: HttpError?) {
        val errorMessage = e?.responseMessage ?: ""
        presenterScope.launch {
            sessionHandler.logout()

            view.hideProgress()
            view.showError(errorMessage)
        }
    }

    /**
     * Every failure, including a null response, hides progress and starts a logout. It also
     * deletes the Smart Lock credential when Smart Lock is available. The message is chosen in
     * order: rate limited, then limited device list, then unauthorized, then the response message.
     */
    private fun handleAccessResponse(response: AccessResponse?) {
        if (response == null || !response.isSuccessful) {
            view.hideProgress()
            presenterScope.launch {
                sessionHandler.logout()
            }
            if (response != null) {
                Logger.recordException(AccessException(response.message))
                if (response.isRateLimited) {
                    view.showSubscriptionRequired()
                } else {
                    // The size check passes for any non-null installs list, an empty one included.
                    // So the device list is shown whenever the response carries it, and the !!
                    // below rely on that same chain being non-null.
                    if (response.limitedDeviceResult?.results?.installs?.size?.let { it >= 0 } == true) {
                        view.showLimitedDeviceList(
                            response.message,
                            response.limitedDeviceResult!!.results!!
                        )
                    } else if (response.isUnauthorized) {
                        view.showLimitedDeviceError()
                    } else {
                        view.showError(response.message)
                    }
                }
            } else {
                view.showGenericError()
            }

            if (settings.smartLockAvailable) {
                googleSmartLockPresenter.deleteCredential()
            }
        } else {
            VelratoAppBase.prefs.remove("acount_error")
            // A successful response must carry a user, or !! throws.
            val user = response.user!!

            // A user with no club ids is logged out, and only then is the request notice shown.
            if (user.clubIds.isEmpty()) {
                presenterScope.launch {
                    sessionHandler.logout()

                    view.hideProgress()
                    view.showCmaAccessRequested()
                }
            } else {
                val params = AnalyticsParameterBuilder()
                params.addParameter(AnalyticsParameterEvent.METHOD, "email")
                analyticsInteractor.trackAction(
                    AnalyticsEvent.ACTION_LOGIN_SUCCESSFUL,
                    params
                )

                onAccessGranted()

                // Smart Lock saving needs an e-mail. Token log-ins that leave email empty skip it.
                if (email.isNotEmpty()) {
                    saveCredentials(email, password)
                }
            }
        }
    }

    /**
     * Can be called directly with a two-factor code. Unlike startEmailLogin, it neither checks the
     * network nor stores email and password. Its response reaches handleAccessResponse through
     * LoginEmailResponseAction.
     */
    fun requestEmailLogin(email: String, password: String, twoFaCode: String? = null) {
        view.showProgress()

        subscriptions.add(
            subscribeSingleWithAction(
                accessModel.emailAccessRequester.requestLoginAccess(
                    email,
                    password,
                    twoFaCode
                ), LoginEmailResponseAction()
            )
        )
    }

    /**
     * The suspend request runs in presenterScope rather than in subscriptions, so the clear in
     * onViewStopped does not touch it. Its response takes the same handleAccessResponse path as an
     * e-mail log-in.
     */
    fun loginWithVgOauth(token: String?) {
        view.showProgress()
        presenterScope.launch {
            handleAccessResponse(
                accessModel.vgOauthAccessRequester.requestAccess(token)
            )
        }
    }

    /**
     * Called after log-in success, after sign-up success and from onCredentialSaveFinished.
     */
    fun onAccessGranted() {
        val devicePrefManager = VelratoAppBase.prefs
        // The granted log-in signs the later requests (the login sync first): the e-mail and
        // password with basic auth, else the VG OAuth token.
        if (email.isNotEmpty()) {
            devicePrefManager.saveEmail(email)
            devicePrefManager.savePassword(password)
            devicePrefManager.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        } else {
            devicePrefManager.saveString("profile.authtype", VelratoPrefs.authTypeOauth)
        }

        // Once the device registration is loaded, start the login sync.
        subscriptions.add(
            subscribeOnSuccess(deviceRegistrationDataMapper.loadDeviceRegistration()) {
                // Passes REPLACE, WorkManager's policy that replaces earlier unique work, together
                // with the login sync type.
                syncWorkerManager.enqueueSyncWorker(
                    FitnessSyncWorkerType.LOGIN_SYNC.type,
                    ExistingWorkPolicy.REPLACE
                )
            }
        )
    }

    fun navigateAfterAccess() {
        view.hideProgress()

        // Non-fitness clubs go straight home. All others get onboarding, told whether the user
        // just signed up.
        if (clubFeatures.isNonFitness) {
            navigator.openHome()
        } else {
            navigator.getActivity().startActivity(
                FitnessOnboardingActivity.newIntent(
                    navigator.getActivity(),
                    isNewlyRegistered
                )
            )
            // The fade must follow startActivity, because overridePendingTransition applies to the
            // transition just started.
            navigator.getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
        // The access screen finishes once onboarding or home is started, as the coaching one does
        // after openHome, so back from there leaves the app.
        navigator.getActivity().finish()
    }

    /**
     * Saving happens only when smartLockEnabled is true. smartLockAvailable alone is not enough.
     */
    fun saveCredentials(email: String, password: String) {
        if (settings.smartLockEnabled) {
            googleSmartLockPresenter.saveCredential(email, password)
        }
    }

    /**
     * smartLockAvailable is computed once in init as autoLoginEnabled or smartLockEnabled. For
     * example, Settings(false, false, true) gives available true but enabled false: failures
     * delete the credential and stop detaches Smart Lock, but nothing is saved. Later changes to
     * the constructor vars do not update it.
     */
    class Settings(
        var preloadEnabled: Boolean = false,
        var smartLockEnabled: Boolean = false,
        var autoLoginEnabled: Boolean = false
    ) {
        var smartLockAvailable = false

        init {
            smartLockAvailable = autoLoginEnabled or smartLockEnabled
        }

        class Builder {
            // The companion defaults are read when the builder is made; the screen then switches
            // on what it supports before build.
            var preloadEnabled: Boolean = preloadDefault
            var smartLockEnabled: Boolean = smartLockDefault
            var autoLoginEnabled: Boolean = autoLoginDefault

            fun build(): Settings {
                return Settings(preloadEnabled, smartLockEnabled, autoLoginEnabled)
            }
        }

        companion object {
            var preloadDefault: Boolean = false
            var smartLockDefault: Boolean = false
            var autoLoginDefault: Boolean = false
            /**
             * This is one shared Builder, made when the companion is first initialised. Defaults
             * changed afterwards reach only Builders created later, and its fields persist between
             * build calls.
             */
            val builder = Builder()
        }
    }

    /**
     * Implemented by the screen. Its activity also serves the GoogleSmartLockView activity below.
     */
    interface View {
        val message: String
        val isSignupMode: Boolean
        fun showInstallAvailableForSwap(limitedDevices: InstallAvailableForSwapJsonModel)
        fun showTermsRequired()

        fun showProgress()
        fun hideProgress()
        fun showGenericError()
        fun showNoNetwork()
        fun showLimitedDeviceError()
        fun showLimitedDeviceList(description: String, limitedDevices: LimitedDeviceListJsonModel)
        fun showEmailTaken()
        fun showSubscriptionRequired()
        fun showInfo(info: String)
        fun showError(message: String?)
        fun showSignupProgress()
        fun showSignupForm()
        fun showCmaAccessRequested()
        fun isTestAccount(email: String?, password: String?): Boolean
        val activity: FragmentActivity
    }

    /**
     * A null response shows the generic error. On failure, a taken e-mail gets its own message and
     * anything else shows the response text.
     */
    inner class SignupEmailResponseAction : Action1<AccessResponse?> {
        override fun call(response: AccessResponse?) {
            if (response == null) {
                view.hideProgress()
                view.showGenericError()
            } else {
                view.hideProgress()
                Logger.recordException(SignupException(response.message))
                if (response.isSuccessful) {
                    VelratoAppBase.prefs.remove("acount_error")
                    isNewlyRegistered = true
                    val params = AnalyticsParameterBuilder()
                    params.addParameter(AnalyticsParameterEvent.METHOD, "email")
                    analyticsInteractor.trackAction(
                        AnalyticsEvent.ACTION_SIGNUP_SUCCESSFUL,
                        params
                    )

                    saveCredentials(email, password)

                    // Progress is shown again after the hide above, because access granting and
                    // the login sync follow.
                    view.showProgress()
                    onAccessGranted()
                } else {
                    if (response.isAlreadyInUse) {
                        view.showEmailTaken()
                    } else {
                        view.showError(response.message)
                    }
                }
            }
        }

        inner class SignupException(message: String) : Exception(message)
    }

    /**
     * Routes e-mail log-in responses into handleAccessResponse, the same handling the OAuth path
     * uses.
     */
    inner class LoginEmailResponseAction : Action1<AccessResponse?> {
        override fun call(response: AccessResponse?) {
            handleAccessResponse(response)
        }
    }

    /**
     * Used only to record failed access responses with Logger.
     */
    inner class AccessException(message: String) : Exception(message)

    /**
     * Like a successful log-in, this grants access and starts the login sync.
     */
    override fun onCredentialSaveFinished() {
        view.showProgress()
        onAccessGranted()
    }

    /**
     * A credential without a password is ignored. Otherwise its id is used as the e-mail through
     * startEmailLogin, so the network check and test-account handling apply.
     */
    override fun onCredentialRetrieved(credential: Credential) {
        val password = credential.password
        if (password != null) {
            startEmailLogin(credential.id, password)
        }
    }

    /**
     * Delegates to view, so view must be assigned before Smart Lock reads this.
     */
    override val activity: FragmentActivity
        get() = view.activity
}
