/*
 * Drives the onboarding screen from two flags, signedUp and registrationViewShown, which decide
 * what onResume shows and what back does, while currentStep tracks the explainer page. The switch
 * from registration to the explainers happens when RegisterNewCoachBus.signUpSucceeded fires,
 * which RegisterNewCoachPresenter does after the login sync. setOnboardingPage keeps currentStep,
 * the view's step and the next or get started button in line. onStepChanged reports the view's
 * current step to analytics.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.aldeno.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Coach onboarding: the registration card (basic info, then survey) comes first; once the coach
 * is signed up the card slides away and the explainer pages follow, the last of which opens home.
 */
class CoachOnboardingPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun setOnboardingStep(page: Int)
        fun showCoachRegistrationView()
        fun hideCoachRegistrationView()
        fun hideRegistrationCard()
        fun animateInstructionsIn()
        fun animatePhoneIn()
        fun animatePhoneOut()
        fun getCurrentPage(): Int
        fun getScreenCount(): Int
        fun getLastIndex(): Int
        fun showNextButton()
        fun showGetStartedButton()
        fun goToPage(page: Int)
        fun hidePhoneScreen(page: Int)
        fun goToPreviousPage()
        fun goToNextPage()
        fun getCurrentStep(): CoachOnboardingActivity.OnboardingSteps
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var registerNewCoachBus: RegisterNewCoachBus

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** The explainer page being dragged, for the page transformer. */
    var currentPosition = 0

    /** The explainer page shown. */
    var currentStep = 0

    var registrationViewShown = false

    /** True once the coach is signed up and the explainers are shown. */
    private var signedUp = false

    fun onResume() {
        // The registration view shows again only if it is not already up and the coach has not
        // signed up, so resuming after sign-up keeps the explainers.
        if (!registrationViewShown && !signedUp) {
            view.showCoachRegistrationView()
        }
        subscriptions.add(RegisterNewCoachBus.signUpSucceeded.subscribe { onSignUpSucceeded() })
    }

    fun onStepChanged() {
        // The when is exhaustive over OnboardingSteps, so a new step does not compile until it has
        // a screen here.
        val screen = when (view.getCurrentStep()) {
            CoachOnboardingActivity.OnboardingSteps.CLUB_INFO -> AnalyticsScreen.COACH_ONBOARDING_BASIC_INFO
            CoachOnboardingActivity.OnboardingSteps.SURVEY -> AnalyticsScreen.COACH_ONBOARDING_SURVEY
            CoachOnboardingActivity.OnboardingSteps.EXPLAINER_1 -> AnalyticsScreen.COACH_ONBOARDING_EXPLAIN_STEP_1
            CoachOnboardingActivity.OnboardingSteps.EXPLAINER_2 -> AnalyticsScreen.COACH_ONBOARDING_EXPLAIN_STEP_2
            CoachOnboardingActivity.OnboardingSteps.EXPLAINER_3 -> AnalyticsScreen.COACH_ONBOARDING_EXPLAIN_STEP_3
            CoachOnboardingActivity.OnboardingSteps.EXPLAINER_4 -> AnalyticsScreen.COACH_ONBOARDING_EXPLAIN_STEP_4
        }
        analyticsInteractor.trackScreen(screen)
    }

    fun setOnboardingPage(position: Int) {
        currentStep = position
        view.setOnboardingStep(position)
        // Example: with last index 3, pages 0 to 2 show the next button and page 3 shows get
        // started.
        if (position == view.getLastIndex()) {
            view.showGetStartedButton()
        } else {
            view.showNextButton()
        }
    }

    /**
     * The survey's complete button: the sign-up itself is requested on the bus.
     */
    fun onCompleteClicked() {
        analyticsInteractor.trackScreen(AnalyticsScreen.COACH_ONBOARDING_SURVEY)
    }

    fun onBackPressed() {
        when {
            // After sign-up, back walks the explainer pages down, for example from step 2 to page
            // 1. On step 0 nothing happens, and the back press is consumed.
            signedUp -> if (currentStep > 0) {
                currentStep--
                view.goToPage(currentStep)
            }
            // Before sign-up, back first steps the registration pages back.
            view.getCurrentPage() > 0 -> view.goToPreviousPage()
            // Leaving the first registration page closes the screen.
            else -> view.hideCoachRegistrationView()
        }
    }

    private fun onSignUpSucceeded() {
        // The flags change first so a later onResume does not bring the registration view back.
        // setOnboardingPage(0) then resets currentStep and the button for the first explainer.
        signedUp = true
        registrationViewShown = false
        view.hideRegistrationCard()
        view.animateInstructionsIn()
        view.animatePhoneIn()
        setOnboardingPage(0)
    }
}
