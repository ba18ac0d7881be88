/*
 * Runs the login and signup entry screen: onCreate injects dependencies, lays out the system bars
 * and logo, fills the AccessFragment with welcome content, and routes its login and signup
 * callbacks to AccessPresenter. It then builds the presenter settings and hands them to
 * AccessView.bind, which links the presenter and view. The fragment's animation state controls
 * both the logo fade and what the back button does. Activity results go first to the terms dialog
 * and then, when Smart Lock is available, to the Smart Lock presenter. The resume and pause calls
 * start and stop the presenter.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class AccessActivity : BaseActivity() {

    @Inject
    lateinit var presenter: AccessPresenter

    @Inject
    lateinit var view: AccessView

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 19 with RESULT_OK shows the terms dialog before the default handling runs.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            presenter.view.showTermsRequired()
        }

        super.onActivityResult(requestCode, resultCode, data)

        // Every result, whatever its request code, goes on to the Smart Lock presenter when it is
        // available. This reads presenter.settings, which AccessView.bind sets during onCreate.
        if (presenter.settings.smartLockAvailable) {
            presenter.googleSmartLockPresenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The safe cast gives null when the fragment is missing, and in that case back falls
        // through to the default behaviour.
        val fragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as? AccessFragment
        // Back first returns an animated fragment to its INITIAL state, and only leaves the screen
        // from there.
        if (fragment != null && fragment.animationState != AccessFragment.AnimationState.INITIAL) {
            fragment.resetToInitialState()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_access)
        // Injection runs before any use of presenter or view below, because both are lateinit
        // fields.
        Injector.activityComponent(this).inject(this)
        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        val rootView = findViewById<ConstraintLayout>(R.id.screen_container)
        setNavigationBarColor(R.color.white_transparent, rootView)
        // The logo gets a top margin equal to the status bar height, so it sits below the
        // transparent status bar. Assigning layoutParams again applies the change.
        val params = findViewById<ImageView>(R.id.club_logo).layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, getStatusBarHeight(resources), 0, 0)
        findViewById<ImageView>(R.id.club_logo).layoutParams = params
        val fragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as AccessFragment
        fragment.apply {
            isAnimating = false
            // The titles and subtitles are appended to the fragment's existing lists.
            titles.addAll(this@AccessActivity.resources.getStringArray(R.array.fitness_welcome_titles).toList())
            subtitles.addAll(this@AccessActivity.resources.getStringArray(R.array.fitness_welcome_subtitles).toList())
            // The four background drawables are loaded eagerly, and the !! requires each one to
            // resolve.
            backgrounds.addAll(
                listOf(
                    R.drawable.fitness_frontpage_bg1,
                    R.drawable.fitness_frontpage_bg2,
                    R.drawable.fitness_frontpage_bg3,
                    R.drawable.fitness_frontpage_bg4
                ).map { ContextCompat.getDrawable(this@AccessActivity, it)!! }.toList()
            )
            listener = object : AccessFragment.Listener {
                override fun onAnimationStateChanged(currentState: AccessFragment.AnimationState) {
                    // Any state other than INITIAL fades the logo out over 200 ms, and returning
                    // to INITIAL fades it back in.
                    if (currentState != AccessFragment.AnimationState.INITIAL) {
                        findViewById<ImageView>(R.id.club_logo).fadeOutAndHide(200L)
                    } else {
                        findViewById<ImageView>(R.id.club_logo).fadeIn(200L)
                    }
                }

                override fun onLoginClicked(email: String, password: String) {
                    this@AccessActivity.presenter.startEmailLogin(email, password)
                }

                override fun onSignupClicked(email: String, password: String) {
                    this@AccessActivity.presenter.signupWithEmail(email, password)
                }

                override fun onCancelled() {
                    // do nothing
                }
            }
            // initialize is called only after the lists and listener are filled in.
            initialize()
        }
        // Smart Lock is used only when all three conditions hold: the intent extra allows it
        // (absent means true), the build is not custom, and Google Play services report SUCCESS.
        val useSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true) &&
            !BuildFlavourConfig.isCustomBuild &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        val settings = AccessPresenter.Settings.builder.run {
            // Smart Lock and auto login are switched on together or left as the builder has them,
            // while preload is always enabled.
            if (useSmartLock) {
                smartLockEnabled = true
                autoLoginEnabled = true
            }
            preloadEnabled = true
            build()
        }
        view.bind(presenter, settings)
    }

    public override fun onPause() {
        super.onPause()

        presenter.onViewStopped()
    }

    public override fun onResume() {
        super.onResume()
        presenter.onViewStarted()
    }
}
