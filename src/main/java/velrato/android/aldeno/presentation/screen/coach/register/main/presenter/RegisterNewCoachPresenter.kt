/*
 * Wires the sign-up by events rather than direct calls. onResume subscribes to the basic info,
 * survey and sign-up events of RegisterNewCoachBus and to syncBus, and hands each event to a
 * RegisterNewCoachCallback tagged with one of the KIND constants. The profile update in
 * onSignUpSuccess reports back the same way. view and freemiumCoach are shared state that has to
 * be set before use: attach supplies the view, and onSignUpSuccess reads freemiumCoach. The flow
 * ends in onLoginSyncFinished, whose signUpSucceeded event CoachOnboardingPresenter turns into the
 * explainer pages.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.coach.SwitchClubCoach
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.register.main.model.FreemiumCoachSignUp
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor
import velrato.android.aldeno.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Signs a new coach up: the basic info step leads to the survey, the survey's confirmation makes
 * the account, then the coach's profile and portal; the login sync that follows ends the sign-up.
 * The single steps are the kinds of RegisterNewCoachCallback.
 */
class RegisterNewCoachPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun getBasicInfoView(): RegisterCoachBasicInfoPresenter.View
        fun getSurveyView(): RegisterCoachSurveyPresenter.View
        fun getCoachEmail(): String
        fun getCoachPassword(): String
        fun showSignupError(message: String?)
        fun showAlreadyMemberPrompt()
        fun goToNextPage()
    }

    @Inject
    lateinit var registerNewCoachInteractor: RegisterNewCoachInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var registerNewCoachBus: RegisterNewCoachBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var switchClubCoach: SwitchClubCoach

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** The sign-up input, set when the survey is confirmed. */
    lateinit var freemiumCoach: FreemiumCoachSignUp

    /**
     * Has to run before onResume or any other method, since all of them go through the lateinit
     * view.
     */
    fun attach(view: View) {
        this.view = view
    }

    fun onResume() {
        // Survey confirmation and an explicit sign-up request both lead to the same KIND_SIGN_UP
        // handling.
        subscriptions.add(RegisterNewCoachBus.basicInfoConfirmed.subscribe(RegisterNewCoachCallback(this, KIND_SHOW_SURVEY)))
        subscriptions.add(RegisterNewCoachBus.surveyConfirmed.subscribe(RegisterNewCoachCallback(this, KIND_SIGN_UP)))
        subscriptions.add(RegisterNewCoachBus.signUpRequested.subscribe(RegisterNewCoachCallback(this, KIND_SIGN_UP)))
        // Sync HTTP errors go to the KIND_SYNC_ERROR handling, and any finished sync ends the
        // sign-up through onLoginSyncFinished.
        subscriptions.add(syncBus.subscribeHttpError { error -> RegisterNewCoachCallback(this, KIND_SYNC_ERROR).call(error) })
        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                onLoginSyncFinished()
            }
        }))
    }

    /**
     * The account is made: the coach's name and gender are stored, then the portal is created.
     */
    fun onSignUpSuccess() {
        // Reading freemiumCoach throws UninitializedPropertyAccessException if it was never set.
        // Success goes to KIND_PROFILE_UPDATED and any error to KIND_PROFILE_FAILED.
        subscriptions.add(
            registerNewCoachInteractor.updateCoachProfile(freemiumCoach)
                .applySchedulers()
                .subscribe(RegisterNewCoachCallback(this, KIND_PROFILE_UPDATED)) { error -> RegisterNewCoachCallback(this, KIND_PROFILE_FAILED).call(error) }
        )
    }

    /**
     * The account already exists: the coach logs in with the given email and password instead.
     */
    fun loginExistingUser() {
        view.showLoadingDialog()
        subscriptions.add(
            registerNewCoachInteractor.emailAccessRequester
                .requestLoginAccess(view.getCoachEmail(), view.getCoachPassword(), null)
                .applySchedulers()
                .subscribe({ accessResponse ->
                    if (accessResponse != null && accessResponse.isSuccessful) {
                        onSignUpSuccess()
                    } else {
                        hideLoading()
                        showError(accessResponse?.message)
                    }
                }, { error ->
                    hideLoading()
                    // A thrown error shows its own message, while a rejected login shows the
                    // response's message, which may be null.
                    showError(error.message)
                })
        )
    }

    fun hideLoading() {
        view.dismissLoadingDialog()
    }

    fun showError(message: String?) {
        view.showSignupError(message)
    }

    /**
     * Ends the wait the same way as a failure but with a null message, leaving the wording to
     * showSignupError.
     */
    fun handleTimeout() {
        hideLoading()
        showError(null)
    }

    private fun onLoginSyncFinished() {
        hideLoading()
        // This event reaches CoachOnboardingPresenter.onSignUpSucceeded, which swaps the
        // registration card for the explainers.
        RegisterNewCoachBus.signUpSucceeded.onNext(null)
    }

    companion object {
        /**
         * The kinds passed to RegisterNewCoachCallback; each subscription above uses exactly one.
         */
        private const val KIND_SHOW_SURVEY = 0
        private const val KIND_SIGN_UP = 1
        private const val KIND_SYNC_ERROR = 2
        private const val KIND_PROFILE_UPDATED = 3
        private const val KIND_PROFILE_FAILED = 4
    }
}
