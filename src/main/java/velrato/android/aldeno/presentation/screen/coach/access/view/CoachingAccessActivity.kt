/*
 * Coach sign-in screen: onCreate fills the embedded AccessFragment with title, subtitle and
 * background lists, wires its listener to the presenter, then attaches itself as the presenter's
 * view. The activity also implements the view callbacks the presenter drives, such as errors, a
 * loading dialog and navigation home. onResume subscribes to sync-finished and sync HTTP-error
 * events, and onPause clears those subscriptions, so they exist only while the screen is in the
 * foreground. isActive gates both calls made here into the Google Smart Lock presenter.
 */
package velrato.android.aldeno.presentation.screen.coach.access.view

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.access.presenter.CoachingAccessPresenter
import velrato.android.aldeno.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import velrato.android.aldeno.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CoachingAccessActivity : BaseActivity(), CoachingAccessPresenter.View {

    @Inject
    lateinit var presenter: CoachingAccessPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var navigator: Navigator

    /**
     * Holds only the most recently shown dialog, and hideLoading dismisses that one.
     */
    private var loadingDialog: LoadingDialog? = null
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Null when the starting intent carries no EXTRA_LOGGED_MESSAGE.
     */
    override val message: String?
        get() = intent.getStringExtra(EXTRA_LOGGED_MESSAGE)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_access)
        // Injection must run before any injected field is read, and the presenter is first used in
        // the listener callbacks and attachView below.
        Injector.obtain(this).inject(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)

        val rootView = findViewById<ConstraintLayout>(R.id.root_view)
        setNavigationBarColor(R.color.white_transparent, rootView)

        // Hard cast: the layout must host an AccessFragment at access_fragment, or this throws.
        val accessFragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as AccessFragment
        val coachFrontpageTitles = resources.getStringArray(R.array.coach_frontpage_titles).toList()
        accessFragment.titles.addAll(coachFrontpageTitles)
        val coachFrontpageSubtitles = resources.getStringArray(R.array.coach_frontpage_subtitles).toList()
        accessFragment.subtitles.addAll(coachFrontpageSubtitles)
        val coachFrontpageBackgrounds = listOf(R.drawable.coach_frontpage_bg1, R.drawable.coach_frontpage_bg2, R.drawable.coach_frontpage_bg3, R.drawable.coach_frontpage_bg4)
        val drawables: MutableList<Drawable> = mutableListOf()
        // The four ids are resolved in order, so backgrounds receives the drawables in bg1 to bg4
        // order.
        coachFrontpageBackgrounds.forEach { background -> drawables.add(ContextCompat.getDrawable(this, background)!!) }
        accessFragment.backgrounds.addAll(drawables)
        // The fragment's lists and listener are all filled in before initialize(), and attachView
        // comes last, once the fragment is set up.
        accessFragment.listener = object : AccessFragment.Listener {
            override fun onLoginSuccess() {
                // Progress is shown and the login tracked with METHOD "vgOauth" before
                // startLoginSync begins syncing.
                presenter.showLoginProgress()
                val analyticsParameterBuilder = AnalyticsParameterBuilder()
                analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.METHOD, "vgOauth")
                presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_LOGIN_SUCCESSFUL, analyticsParameterBuilder)
                presenter.startLoginSync()
            }

            // Passes the typed credentials to CoachOnboardingActivity as the extras coach_email
            // and coach_password, launched from the presenter's navigator activity with a fade
            // transition.
            override fun onSignupClicked(email: String, password: String) {
                val navigator = presenter.navigator
                val intent = Intent(navigator.activity, CoachOnboardingActivity::class.java)
                intent.putExtra("coach_email", email)
                intent.putExtra("coach_password", password)
                navigator.startActivity(intent)
                navigator.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
            }

            override fun onLoginClicked(email: String, password: String) {
                presenter.loginWithEmail(email, password)
            }

            // Animation changes need no handling here, because onBackPressed reads the state
            // directly.
            override fun onAnimationStateChanged(currentState: AccessFragment.AnimationState) {}

        }
        accessFragment.initialize()
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Drops the subscriptions added in onResume, so sync events are not handled while the
        // screen is paused.
        presenter.subscriptions.clear()
        // Uses the same isActive gate as onActivityResult, so Smart Lock is detached only under
        // the conditions in which it is offered.
        if (presenter.view.isActive()) {
            presenter.googleSmartLockPresenter.detachView()
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.subscribeToOnSyncFinished()
        // An HTTP error during sync only dismisses the loading dialog.
        presenter.subscriptions.add(presenter.syncBus.subscribeHttpError { presenter.view.hideLoading() })

        // If the flag is already set when the screen resumes, the presenter proceeds as logged in
        // without any user action.
        if (presenter.userDetails.isPrefFlagSet) {
            presenter.onLoggedIn()
        }

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_ACCESS)
    }

    override fun showError(title: String, message: String) {
        dialogFactory.createTitledMessageDialog(title, message).show()
    }

    override fun navigateHome() {
        navigator.openHome()
        // finish() removes this screen, so pressing back from home does not return to it.
        finish()
    }

    /**
     * Each call builds a new dialog tinted with the accent colour and replaces the reference;
     * because it is non-cancelable, back presses and outside taps cannot close it, and only
     * hideLoading can.
     */
    override fun showLoading(loadingMessage: String, color: AccentColor) {
        loadingDialog = LoadingDialog(this, loadingMessage).apply {
            indicatorColor = color.getColor()
        }

        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is passed on as null; the Smart Lock presenter handles that.
        val resultData = data
        if (presenter.view.isActive()) {
            presenter.googleSmartLockPresenter.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    override fun isActive(): Boolean {
        // The extra defaults to true, so callers must pass false to suppress Smart Lock. All four
        // conditions must hold: for example, a custom flavour build returns false even when Play
        // services are available.
        val shouldOfferGoogleSmartLock = intent.getBooleanExtra(EXTRA_USE_GOOGLE_SMART_LOCK, true)
        return shouldOfferGoogleSmartLock
                && !BuildFlavourConfig.isCustomBuild
                && !userDetails.hasCoachingFeatures()
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    override fun onBackPressed() {
        val accessFragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as? AccessFragment

        // The safe cast lets a missing fragment fall back to default back handling. Any
        // non-INITIAL animation state is reset instead of leaving the screen.
        if (accessFragment != null && accessFragment.animationState != AccessFragment.AnimationState.INITIAL) {
            accessFragment.resetToInitialState()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Exposes the activity itself to the presenter as the view's host.
     */
    override val activity: FragmentActivity
        get() = this

    companion object {
        const val EXTRA_LOGGED_MESSAGE = "extra_logged_message"
        const val EXTRA_USE_GOOGLE_SMART_LOCK = "extra_use_google_smart_lock"
    }
}
