/*
 * Runs the email login for coaches. Attaching the view may start a preload, shows any logged-out
 * message it carries, and asks Google Smart Lock for stored credentials, which lead into
 * loginWithEmail. The email access response goes to LoginEmailResponseAction, which stores the
 * credentials, lets AccessResponseAction start the login sync or show an error, then tracks
 * analytics and asks Smart Lock to save the login. Once subscribeToOnSyncFinished has been called,
 * the end of the sync reaches onLoggedIn, which opens home only for users with coach clubs. The
 * view is lateinit, so attachView must run before any method that reads it.
 */
package velrato.android.aldeno.presentation.screen.coach.access.presenter

import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy
import com.google.android.gms.auth.api.credentials.Credential
import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.access.email.EmailAccessRequester
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeSingleWithAction
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.preload.FitnessPreloader
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.functions.Action1
import velrato.android.common.domain.prefs.VelratoPrefs
import rx.subscriptions.CompositeSubscription
import java.util.Locale
import velrato.android.common.domain.sync.OnSyncFinishedAction
import javax.inject.Inject

class CoachingAccessPresenter @Inject constructor() : Presenter(), GoogleSmartLockView {

    /**
     * Contract the screen fulfils: isActive gates every Smart Lock call, and message, when not
     * blank, is shown as an error when the view is attached.
     */
    interface View {
        fun showError(title: String, text: String)
        fun navigateHome()
        fun hideLoading()
        val message: String?
        fun showLoading(text: String, accentColor: AccentColor)
        fun isActive(): Boolean
        val activity: FragmentActivity
    }

    /**
     * Comes from the attached view, so Smart Lock can read it only after attachView.
     */
    override val activity: FragmentActivity
        get() = view.activity

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var preloader: FitnessPreloader

    @Inject
    lateinit var emailAccessRequester: EmailAccessRequester

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var googleSmartLockPresenter: GoogleSmartLockPresenter

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var activityDefinitionCleanTask: ActivityDefinitionCleanTask

    /**
     * Set only in attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Holds the email login response subscription and every sync-finished subscription together.
     */
    val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
        // launch does not wait for the preload, so the message and Smart Lock steps below run at
        // once.
        if (preloader.isPreloadNeeded()) {
            scope.launch {
                preloader.preload()
            }
        }
        val message = view.message
        // A null, empty or whitespace-only message, such as "  ", shows no dialog.
        if (message != null && message.isNotBlank()) {
            val title = resourceRetriever.getString(R.string.logged_out)
            view.showError(title, message)
        }

        if (view.isActive()) {
            // A credential that is found comes back through onCredentialRetrieved, which logs in
            // with it.
            googleSmartLockPresenter.attachView(this)
            googleSmartLockPresenter.requestCredentials()
        }
    }

    fun loginWithEmail(email: String, password: String) {
        showLoginProgress()
        val loginResponse = emailAccessRequester.requestAccess(
                email,
                password,
                null
        )
        // The action keeps the email and password so that they can be stored and offered to Smart
        // Lock, but only on success.
        val loginEmailResponseSubscription = subscribeSingleWithAction(loginResponse, LoginEmailResponseAction(email, password))
        subscriptions.add(loginEmailResponseSubscription)
    }

    /**
     * The end of the login sync completes the login.
     */
    fun subscribeToOnSyncFinished() {
        // Each call adds another subscription, so after two calls one finished sync runs
        // onLoggedIn twice.
        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                onLoggedIn()
            }
        }))
    }

    fun showLoginProgress() {
        val title = resourceRetriever.getString(R.string.signuplogin_logging_in)
        view.showLoading(title, accentColor)
    }

    fun onLoggedIn() {
        view.hideLoading()
        // Users without coach clubs are not let in: their session is cleared and no_coach_error is
        // shown.
        if (userDetails.hasCoachClubs()) {
            view.navigateHome()
        } else {
            scope.launch {
                sessionHandler.clearSession()
                view.hideLoading()
                // Runs after clearSession returns, so the error appears only once the session is
                // gone.
                showLoginError(resourceRetriever.getString(R.string.no_coach_error))
            }
        }
    }

    /**
     * Open base: a successful response enqueues the login sync, and any other response, including
     * null, hides loading and shows an error.
     */
    inner open class AccessResponseAction : Action1<AccessResponse> {

        override fun call(accessResponse: AccessResponse?) {
            if (accessResponse != null && accessResponse.isSuccessful) {
                startLoginSync()
            } else {
                view.hideLoading()
                // Used as is only when no response arrived at all.
                var message = String.format(Locale.ENGLISH, "%s: %s %s",
                        resourceRetriever.getString(R.string.error),
                        resourceRetriever.getString(R.string.error_server_timeout),
                        resourceRetriever.getString(R.string.try_again_later)
                )
                if (accessResponse != null) {
                    // The server message replaces the default and is logged. Rate limiting is
                    // checked before unauthorized, so a response with both flags shows the
                    // too-many-failed-logins text.
                    message = accessResponse.message
                    Logger.recordException(AccessException(message))
                    if (accessResponse.isRateLimited) {
                        message = resourceRetriever.getString(R.string.sync_status_error_too_many_failed_logins)
                    } else if (accessResponse.isUnauthorized) {
                        message = resourceRetriever.getString(R.string.signuplogin_login_error_message)
                    }
                }
                showLoginError(message)
                if (view.isActive()) {
                    // After a failed login, the Smart Lock credential is deleted when the view is
                    // active.
                    googleSmartLockPresenter.deleteCredential()
                }
            }
        }

        inner class AccessException(message: String) : java.lang.Exception(message)
    }

    inner class LoginEmailResponseAction(private val email: String, private val password: String) : AccessResponseAction() {

        override fun call(accessResponse: AccessResponse?) {
            if (accessResponse != null && accessResponse.isSuccessful) {
                // The granted log-in signs the later requests, the login sync's first.
                VelratoAppBase.prefs.saveEmail(email)
                VelratoAppBase.prefs.savePassword(password)
                VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
            }
            // Credentials are saved first, and super.call then enqueues the login sync.
            super.call(accessResponse)
            if (accessResponse != null && accessResponse.isSuccessful) {
                val analyticsParameterBuilder = AnalyticsParameterBuilder()
                analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.METHOD, "email")
                analyticsInteractor.trackAction(AnalyticsEvent.ACTION_LOGIN_SUCCESSFUL, analyticsParameterBuilder)
                if (view.isActive()) {
                    // When the save finishes, onCredentialSaveFinished shows progress and enqueues
                    // the login sync again.
                    googleSmartLockPresenter.saveCredential(email, password)
                }
            }
        }
    }

    override fun onCredentialRetrieved(credential: Credential) {
        val password = credential.password
        // A credential with no password starts no login.
        if (password != null) {
            loginWithEmail(credential.id, password)
        }
    }

    override fun onCredentialSaveFinished() {
        showLoginProgress()
        startLoginSync()
    }

    fun startLoginSync() {
        // The REPLACE policy replaces unfinished work of the same name, so a second enqueue from
        // onCredentialSaveFinished takes the place of the first.
        syncWorkerManager.enqueueSyncWorker(FitnessSyncWorkerType.LOGIN_SYNC.type, ExistingWorkPolicy.REPLACE)
    }

    private fun showLoginError(text: String) {
        val title = resourceRetriever.getString(R.string.signuplogin_login_error)
        view.showError(title, text)
    }

    private fun handleSyncError(error: HttpError?) {
        scope.launch {
            sessionHandler.clearSession()
            view.hideLoading()
            showLoginError(error?.responseMessage ?: "")
        }
    }
}
