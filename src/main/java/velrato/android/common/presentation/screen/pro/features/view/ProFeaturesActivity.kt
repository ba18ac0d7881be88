/*
 * Shows the pro features screen: it builds its presenter from the activity component, plays a
 * staged entrance animation, picks the summary text and, for the food tracker app, rewires the
 * feature list layout. The close icon finishes the screen, and the action button opens pricing for
 * a result. A successful pricing result closes the screen, and so does a user who is already pro
 * on resume. The presenter's view is this activity, so calls such as presenter.view.openProPricing
 * loop back into its own methods. Those calls rely on onCreate having set that field first.
 */
package velrato.android.common.presentation.screen.pro.features.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.extensions.applyHorizontalInsets
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.features.presenter.ProFeaturesPresenter
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.common.presentation.widget.button.GradientButton
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ProFeaturesActivity : BaseActivity(), ProFeaturesPresenter.View {

    @Inject
    lateinit var presenter: ProFeaturesPresenter

    /**
     * Re-anchors several titles and holders by changing their topToBottom constraints, then swaps
     * the two promoted app logos and names. Each block edits the existing ConstraintLayout params
     * and assigns them back so the view lays out again.
     */
    override fun adjustLayout() {
        val nutritionTitle = findViewById<TextView>(R.id.nutrition_title)
        val nutritionTitleParams = nutritionTitle.layoutParams as ConstraintLayout.LayoutParams
        nutritionTitleParams.topToBottom = findViewById<ImageView>(R.id.arc).id
        // The top margin goes to 0 so the title sits directly under the arc; the other margins are
        // kept.
        nutritionTitleParams.setMargins(nutritionTitleParams.leftMargin, 0, nutritionTitleParams.rightMargin, nutritionTitleParams.bottomMargin)
        findViewById<TextView>(R.id.nutrition_title).layoutParams = nutritionTitleParams

        val insightsTitle = findViewById<TextView>(R.id.insights_title)
        val insightsTitleParams = insightsTitle.layoutParams as ConstraintLayout.LayoutParams
        insightsTitleParams.topToBottom = findViewById<ConstraintLayout>(R.id.create_meal_plans_holder).id
        findViewById<TextView>(R.id.insights_title).layoutParams = insightsTitleParams

        val bestContentTitle = findViewById<TextView>(R.id.best_content_title)
        val bestContentParams = bestContentTitle.layoutParams as ConstraintLayout.LayoutParams
        bestContentParams.topToBottom = findViewById<TextView>(R.id.app_left_name).id
        // The top margin comes from a dimension resource, truncated to whole pixels by toInt.
        bestContentParams.setMargins(bestContentParams.leftMargin, resources.getDimension(R.dimen.pro_content_top_spacing).toInt(), bestContentParams.rightMargin, bestContentParams.bottomMargin)
        findViewById<TextView>(R.id.best_content_title).layoutParams = bestContentParams

        val premiumAccess = findViewById<TextView>(R.id.feedback_title)
        val premiumAccessParams = premiumAccess.layoutParams as ConstraintLayout.LayoutParams
        premiumAccessParams.topToBottom = findViewById<ConstraintLayout>(R.id.video_holder).id
        findViewById<TextView>(R.id.feedback_title).layoutParams = premiumAccessParams

        val noAdsHolder = findViewById<ConstraintLayout>(R.id.ads_holder)
        val noAdsHolderParams = noAdsHolder.layoutParams as ConstraintLayout.LayoutParams
        noAdsHolderParams.topToBottom = findViewById<ConstraintLayout>(R.id.extensive_tracking_holder).id
        findViewById<ConstraintLayout>(R.id.ads_holder).layoutParams = noAdsHolderParams

        val fitnessTests = findViewById<ConstraintLayout>(R.id.composition_holder)
        val fitnessTestsParams = fitnessTests.layoutParams as ConstraintLayout.LayoutParams
        fitnessTestsParams.topToBottom = findViewById<ConstraintLayout>(R.id.mindvibe_holder).id
        findViewById<ConstraintLayout>(R.id.composition_holder).layoutParams = fitnessTestsParams

        // This is the same params object as above, so this later anchor replaces video_holder and
        // feedback_title ends up under composition_holder.
        val notesParams = premiumAccess.layoutParams as ConstraintLayout.LayoutParams
        notesParams.topToBottom = findViewById<ConstraintLayout>(R.id.composition_holder).id
        findViewById<TextView>(R.id.feedback_title).layoutParams = notesParams

        findViewById<ImageView>(R.id.app_left).setImageResource(R.drawable.app_food_logo)
        findViewById<ImageView>(R.id.app_right).setImageResource(R.drawable.app_fitness_logo)
        findViewById<TextView>(R.id.app_left_name).text = getString(R.string.app_food)
        findViewById<TextView>(R.id.app_right_name).text = getString(R.string.app_fitness)
    }

    /**
     * Animates alpha to 1 after startDelay ms over 300 ms. The duration set on the same
     * ViewPropertyAnimator still applies because the animation only starts on the next frame.
     * clearAnimation stops only a view Animation, such as the slide-in.
     */
    fun fadeIn(view: View, startDelay: Long) {
        view.clearAnimation()
        view.animate().alpha(1f).startDelay = startDelay
        view.animate().duration = 300
    }

    /**
     * The result comes back through onActivityResult under request code 25.
     */
    override fun openProPricing() {
        startActivityForResult(
            Intent(this, ProPricingActivity::class.java),
            ACTIVITY_REQUEST_CODE_PRO_PRICING
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK from pricing closes this screen; a cancel leaves it open, and other
        // request codes go to the base class.
        if (requestCode == ACTIVITY_REQUEST_CODE_PRO_PRICING) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_features)

        // The presenter is created directly and its injected fields are filled from this
        // component, so they are set before any listener or onResume reads them.
        val component = DaggerActivityComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .activityModule(ActivityModule(this)).build() as DaggerActivityComponent
        component.apply {
            ProFeaturesPresenter().apply {
                lifecycle = lifecycleProvider.get()
                userDetails = component.provideUserDetails()
                analyticsInteractor = component.provideAnalyticsInteractor()
                presenter = this
            }
        }

        FirebaseRemoteConfigInteractor()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.black_fifty_percent_alpha, findViewById(R.id.screen_container))

        findViewById<ImageView>(R.id.close_icon).postToParent()

        findViewById<ImageView>(R.id.close_icon).setOnClickListener {
            finish()
        }

        // Goes through the presenter's view, which is this activity by the time a click can
        // happen.
        findViewById<GradientButton>(R.id.action_button).setOnClickListener {
            presenter.view.openProPricing()
        }

        findViewById<ImageView>(R.id.close_icon).applyHorizontalInsets()

        findViewById<GradientButton>(R.id.action_button).applyTopInsets()
        findViewById<TextView>(R.id.become_pro_summary_subtitle).applyTopInsets()

        //init animation
        findViewById<ImageView>(R.id.pro_label).scaleX = 0f
        // Together with the line above, this starts the label at zero scale; the title, summary
        // and button overlay start transparent, and the features holder starts hidden.
        findViewById<ImageView>(R.id.pro_label).scaleY = 0f
        findViewById<TextView>(R.id.pro_title).alpha = 0f
        findViewById<TextView>(R.id.pro_summary).alpha = 0f
        findViewById<ConstraintLayout>(R.id.pro_features_holder).visibility = View.INVISIBLE
        findViewById<View>(R.id.button_gradient_overlay).alpha = 0f

        //run animation
        findViewById<ImageView>(R.id.pro_label).clearAnimation()
        // Timeline: the label pops to full size with overshoot tension 5 from 200 ms to 400 ms,
        // and the title and summary fade in from 200 ms to 500 ms. The holder slides in after a
        // 500 ms offset, and the overlay fades in when that slide ends.
        findViewById<ImageView>(R.id.pro_label).animate().interpolator = OvershootInterpolator(5f)
        findViewById<ImageView>(R.id.pro_label).animate().scaleX(1f).scaleY(1f).startDelay = 200
        findViewById<ImageView>(R.id.pro_label).animate().duration = 200

        fadeIn(findViewById<TextView>(R.id.pro_title), 200)
        fadeIn(findViewById<TextView>(R.id.pro_summary), 200)

        findViewById<ConstraintLayout>(R.id.pro_features_holder).clearAnimation()

        findViewById<ConstraintLayout>(R.id.pro_features_holder).setVisible()
        val slideInAnimation = AnimationUtils.loadAnimation(this@ProFeaturesActivity, R.anim.pro_content_slide_in)
        // A factor of 4 makes the slide decelerate more sharply than the default factor of 1.
        slideInAnimation.interpolator = DecelerateInterpolator(4f)
        slideInAnimation.startOffset = 500
        slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }

            override fun onAnimationEnd(animation: Animation?) {
                // With a delay of 0, the button overlay fades in over 300 ms right after the slide
                // finishes.
                fadeIn(findViewById(R.id.button_gradient_overlay), 0)
            }

            override fun onAnimationRepeat(animation: Animation?) { }

        })
        // The animation is assigned rather than started, so it runs once the holder is next drawn,
        // after its startOffset.
        findViewById<ConstraintLayout>(R.id.pro_features_holder).animation = slideInAnimation

        //set summary based on original triggered source if provided, otherwise fallback to generic text.
        var summary = resources.getString(R.string.pro_detail_summary)
        // A missing extra yields 0, which fails the check and keeps the generic summary. A
        // positive resource id from the caller whose text is non-empty replaces it.
        val messageResourceId = intent.getIntExtra(EXTRA_PRO_MESSAGE, 0)
        if (messageResourceId > 0) {
            val messageFromTrigger = resources.getString(messageResourceId)
            // A resource that resolves to empty text also falls back to the generic summary.
            summary = if (messageFromTrigger.isNotEmpty()) messageFromTrigger else summary
        }
        findViewById<TextView>(R.id.pro_summary).setHtmlText(summary)

        // This must come before the adjustLayout call below and before any click or onResume that
        // goes through presenter.view.
        presenter.view = this

        if (presenter.userDetails.isFoodTrackerApp) {
            presenter.view.adjustLayout()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so the screen closes once the user is pro, even if
        // pricing did not return RESULT_OK.
        if (presenter.userDetails.isProMember) {
            presenter.view.finish()
        }

        // The screen is tracked on each resume, including one that has just called finish.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.PRO_FEATURES)
    }

    companion object {
        /**
         * This request code is matched in onActivityResult to recognise the pricing result.
         */
        private const val ACTIVITY_REQUEST_CODE_PRO_PRICING = 25
        /**
         * This intent extra holds a string resource id for the summary; an absent extra or 0 means
         * the generic text.
         */
        private const val EXTRA_PRO_MESSAGE = "pro_message"
    }
}
