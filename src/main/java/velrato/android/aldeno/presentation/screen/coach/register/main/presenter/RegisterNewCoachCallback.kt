/*
 * Drives the coach sign-up steps from Rx results through one Action1 class, where each kind
 * handles one kind of result. Kind 1 reads the form into the presenter's freemiumCoach and
 * requests sign-up access, with the result going to kind 5 and errors to kind 6. Kind 3 reads that
 * stored freemiumCoach to post the portal request, with the result going to kind 7 and errors to
 * kind 8, so kind 1 must run before kind 3. All work reaches the view through the shared
 * presenter.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.aldeno.domain.api.portal.request.CreateCoachPortalApiRequestPost
import velrato.android.aldeno.domain.api.portal.requestbody.CreateCoachPortalRequestBody
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.screen.coach.register.main.model.FreemiumCoachSignUp
import rx.functions.Action1

// Shared Rx callback for the coach sign-up flow; kind selects which step is handled.
class RegisterNewCoachCallback(val congStop: RegisterNewCoachPresenter, val kind: Int) : Action1<Any?> {
    /**
     * The tresspass argument is cast per kind: HttpError for 2, HttpResponse for 3 and 7,
     * Throwable for 4, 6 and 8, and AccessResponse for 5. Kinds 0, 1, 9 and all others ignore it.
     */
    override fun call(tresspass: Any?) {
        when(kind) {
            0 -> congStop.view.goToNextPage()
            1 -> {
                congStop.view.dismissLoadingDialog()
                congStop.view.showLoadingDialog()
                val basicInfoView = congStop.view.getBasicInfoView()
                val surveyView = congStop.view.getSurveyView()
                // Keeps the order in which goals were selected, and an empty selection gives an
                // empty list.
                val surveyCoachGoals = surveyView.getSelectedGoals().asSequence().map { goal -> goal.technicalValue }.toList()
                // The survey must have a clients option and a physical location, or the !! throws
                // NullPointerException. The result is stored on the presenter so that kind 3 can
                // later build the portal body from it.
                congStop.freemiumCoach = FreemiumCoachSignUp(
                        basicInfoView.getFirstName(),
                        basicInfoView.getLastName(),
                        basicInfoView.getSelectedGender(),
                        basicInfoView.getBusinessName(),
                        basicInfoView.getPhone(),
                        congStop.view.getCoachEmail(),
                        congStop.view.getCoachPassword(),
                        surveyView.getSelectedClientsOption()!!.technicalValue,
                        surveyView.getPhysicalLocation()!!,
                        surveyCoachGoals)
                val coach = congStop.freemiumCoach
                // A new callback instance is made for each outcome: kind 5 takes the
                // AccessResponse and kind 6 takes the error.
                val subscription = congStop.registerNewCoachInteractor.emailAccessRequester.requestSignupAccess(coach.email, coach.password, false)
                        .subscribe(RegisterNewCoachCallback(congStop, 5)) { error -> RegisterNewCoachCallback(congStop, 6).call(error) }
                // The subscription is kept in the presenter's subscriptions along with the other
                // requests of the flow.
                congStop.subscriptions.add(subscription)
            }
            2 -> {
                // A null error, or one with no responseMessage, shows an empty message.
                val httpError = tresspass as HttpError?
                val message = httpError?.responseMessage ?: ""
                congStop.view.showSignupError(message)
                congStop.hideLoading()
            }
            3 -> {
                val portalApiResponse = tresspass as HttpResponse?
                if (portalApiResponse != null && portalApiResponse.isSuccessful) {
                    val coach = congStop.freemiumCoach
                    val body = CreateCoachPortalRequestBody(coach.businessName, coach.businessPhone, coach.surveyClientAmount, coach.surveyHasPhysicalLocation, coach.surveyGoals)
                    // Only this portal request is wrapped in applySchedulers. Its result goes to
                    // kind 7 and its errors to kind 8.
                    val subscription = RxJavaExtensionsUtils.applySchedulers(congStop.registerNewCoachInteractor.portalRequester.executeApiRequest(CreateCoachPortalApiRequestPost(body)))
                            .subscribe(RegisterNewCoachCallback(congStop, 7)) { error -> RegisterNewCoachCallback(congStop, 8).call(error) }
                    congStop.subscriptions.add(subscription)
                } else {
                    congStop.hideLoading()
                    congStop.showError(null)
                }
            }
            4 -> {
                val openArms = tresspass as Throwable
                congStop.hideLoading()
                // The Throwable's message may be null, and it is passed on as it is.
                congStop.showError(openArms.message)
            }
            5 -> {
                // The checks run in order: null, then success, then already in use, then any other
                // failure. A response that is both successful and already in use is treated as a
                // success.
                val accessResponse = tresspass as AccessResponse?
                if (accessResponse == null) {
                    // A null response shows a generic error and hides the loading dialog.
                    congStop.showError(null)
                    congStop.hideLoading()
                } else if (accessResponse.isSuccessful) {
                    val builder = AnalyticsParameterBuilder()
                    builder.addParameter(AnalyticsParameterEvent.METHOD, "email")
                    congStop.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_SIGNUP_SUCCESSFUL, builder)
                    congStop.onSignUpSuccess()
                } else if (accessResponse.isAlreadyInUse) {
                    congStop.view.dismissLoadingDialog()
                    congStop.view.showAlreadyMemberPrompt()
                } else {
                    congStop.view.dismissLoadingDialog()
                    val message = accessResponse.message
                    congStop.view.showSignupError(message)
                }
            }
            6 -> {
                val error = tresspass as Throwable
                congStop.showError(error.message)
                congStop.hideLoading()
            }
            7 -> {
                val portalResponse = tresspass as HttpResponse?
                if (portalResponse == null) {
                    congStop.showError(null)
                    congStop.hideLoading()
                } else if (portalResponse.isSuccessful) {
                    // On success the loading dialog stays up here while the LOGIN_SYNC worker is
                    // observed.
                    congStop.syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.LOGIN_SYNC.type)
                } else {
                    congStop.view.dismissLoadingDialog()
                    val message = portalResponse.statusMessageOrDefault
                    congStop.view.showSignupError(message)
                }
            }
            8 -> {
                val error = tresspass as Throwable
                congStop.showError(error.message)
                congStop.hideLoading()
            }
            9 -> {
                // Kind 9 and any unlisted kind both fall through to handleTimeout.
                congStop.handleTimeout()
            }
            else -> {
                congStop.handleTimeout()
            }
        }
    }
}
