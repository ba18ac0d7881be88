/*
 * Activity for the become-pro onboarding screen. It chooses a hero image from the user's selected
 * goal, highlights one phrase in each of the five feature texts, shows the trial price and hosts
 * the billing flow. onCreate injects its dependencies, wires the presenter and starts the
 * membership load. onResume retries the load if no billing client was obtained and tracks the
 * screen. A successful purchase opens a confirmation dialog whose two buttons both lead home, and
 * Back is ignored.
 */
package velrato.android.aldeno.presentation.screen.onboarding.pro.view

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.goal.DefaultGoalOption
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.applyHorizontalInsets
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.confirmationpro.ConfirmationProDialog
import velrato.android.common.presentation.widget.text.CustomTypefaceSpan
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.onboarding.pro.presenter.ProIntakePresenter
import velrato.android.aldeno.pro.teamwave.R

import app.onboarding.pro.ProIntakeClickListener

import javax.inject.Inject

class ProIntakeActivity : BaseActivity(), ProIntakePresenter.View {

    companion object {
    }

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    @Inject
    lateinit var presenter: ProIntakePresenter

    @Inject
    lateinit var navigator: Navigator

    /**
     * Both dialog choices dismiss the dialog, open home and finish this activity, so the user
     * never comes back to the intake screen.
     */
    override fun showPurchaseConfirmation() {
        // both buttons go to homescreen
        ConfirmationProDialog(object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                dialog?.dismiss()
                navigator.openHome()
                finish()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
                navigator.openHome()
                finish()
            }
        }).showDialog(this)
    }

    /**
     * Play Billing needs an Activity to launch its purchase UI, so the presenter goes through this
     * view method.
     */
    override fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, flowParams: BillingFlowParams) {
        billingClient.launchBillingFlow(this, flowParams)
    }

    /**
     * The system Back action is swallowed, so the user can leave only through the on-screen
     * buttons or the purchase dialog.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * Formats the id string with the highlight string as its argument and then styles the first
     * occurrence of the highlight in orange with the Sofia Pro Black typeface. This relies on the
     * formatted text containing the highlight. For example, with the highlight "HD" and the result
     * "Watch HD video", the span covers indices 6 to 8.
     */
    fun setHighlightedText(view: TextView, id: Int, highlightId: Int) {
        val highlight = resources.getString(highlightId)

        val t = resources.getString(id, highlight)

        val start = t.indexOf(highlight)
        val end = start + highlight.length

        val ssb = SpannableStringBuilder(t)
        val typeface = ResourcesCompat.getFont(applicationContext, R.font.sofia_pro_black)

        val colorId = resources.getColor(R.color.orange)
        // EXCLUSIVE_INCLUSIVE spans grow to include any text inserted at their end, but not text
        // inserted at their start.
        ssb.setSpan(
            ForegroundColorSpan(colorId),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(
            CustomTypefaceSpan(typeface!!),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        view.text = ssb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_intake_pro)
        // Injection has to finish before the injected goalRetrieveInteractor, presenter and
        // navigator are used further down.
        Injector.getActivityComponent(this).inject(this)

        findViewById<ImageView>(R.id.clear_button).postToParent()
        // The clear and action buttons share one click listener type and are told apart only by
        // the integer passed in.
        findViewById<ImageView>(R.id.clear_button).setOnClickListener(ProIntakeClickListener(this, 0))
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setOnClickListener(ProIntakeClickListener(this, 1))

        // With no selected goal, the GET_FIT id is used and falls to the else branch. Every branch
        // sets the same title string, so the goal changes only the image.
        val goal = goalRetrieveInteractor.getSelectedGoal()?.id ?: DefaultGoalOption.GET_FIT.id
        when (goal) {
            DefaultGoalOption.LOSE_WEIGHT.id -> {
                findViewById<ImageView>(R.id.pro_image).setImageResource(R.drawable.become_pro_lose_weight)
                findViewById<TextView>(R.id.pro_text).setText(R.string.pro_title_get_fit)
            }
            DefaultGoalOption.BUILD_MUSCLE.id -> {
                findViewById<ImageView>(R.id.pro_image).setImageResource(R.drawable.become_pro_build_muscle)
                findViewById<TextView>(R.id.pro_text).setText(R.string.pro_title_get_fit)
            }
            DefaultGoalOption.WELL_BEING.id -> {
                findViewById<ImageView>(R.id.pro_image).setImageResource(R.drawable.become_pro_wellbeing)
                findViewById<TextView>(R.id.pro_text).setText(R.string.pro_title_get_fit)
            }
            DefaultGoalOption.PERFORMANCE.id -> {
                findViewById<ImageView>(R.id.pro_image).setImageResource(R.drawable.become_pro_performance)
                findViewById<TextView>(R.id.pro_text).setText(R.string.pro_title_get_fit)
            }
            DefaultGoalOption.REHAB.id -> {
                findViewById<ImageView>(R.id.pro_image).setImageResource(R.drawable.become_pro_rehab)
                findViewById<TextView>(R.id.pro_text).setText(R.string.pro_title_get_fit)
            }
            else -> {
                findViewById<ImageView>(R.id.pro_image).setImageResource(R.drawable.become_pro_get_fit)
                findViewById<TextView>(R.id.pro_text).setText(R.string.pro_title_get_fit)
            }
        }

        findViewById<TextView>(R.id.terms).setHtmlText(resources.getString(R.string.how_to_cancel_membership))

        setHighlightedText(
            findViewById<TextView>(R.id.feauture_1_text),
            R.string.pro_features_video_on_demand,
            R.string.pro_features_video_on_demand_highlight
        )

        setHighlightedText(
            findViewById<TextView>(R.id.feauture_2_text),
            R.string.pro_features_exercise_animations,
            R.string.pro_features_exercise_animations_highlight
        )

        setHighlightedText(
            findViewById<TextView>(R.id.feauture_3_text),
            R.string.pro_features_body_metrics,
            R.string.pro_features_body_metrics_highlight
        )

        setHighlightedText(
            findViewById<TextView>(R.id.feauture_4_text),
            R.string.pro_features_mindvibe,
            R.string.pro_features_mindvibe_highlight
        )

        setHighlightedText(
            findViewById<TextView>(R.id.feauture_5_text),
            R.string.pro_features_workout_plans,
            R.string.pro_features_workout_plans_highlight
        )

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<ConstraintLayout>(R.id.screen_container))

        findViewById<ScrollView>(R.id.scroll_view).applyBottomInsets()
        // The clear button is also pushed below the status bar by setting its top margin to
        // statusBarHeight, which relies on its layout params being ConstraintLayout params.
        findViewById<ImageView>(R.id.clear_button).applyHorizontalInsets()
        (findViewById<ImageView>(R.id.clear_button).layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight

        // The view must be assigned before loading starts, because the load coroutine calls
        // setPrice. Registering the presenter as the interactor's listener routes purchase
        // outcomes to onPurchaseSuccess.
        presenter.view = this
        presenter.loadFreeTrialMembership()
        presenter.becomeProInteractor.listener = presenter
    }

    override fun onResume() {
        super.onResume()

        // A load that ended without a billing client, such as a failed connection, is started
        // again each time the screen resumes.
        if (presenter.billingClient == null) {
            presenter.loadFreeTrialMembership()
        }

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.FITNESS_ONBOARDING_BECOME_PRO)
    }

    override fun setPrice(price: Long) {
        // Billing prices are in micros. For example, 29_970_000 becomes the total "29.97".
        // String.format uses the default locale, so the decimal separator may differ.
        findViewById<ProSubscriptionCard>(R.id.pro_banner).setTotalPrice(String.format("%.2f", price / 1_000_000.0))
        // The per-month figure divides the total by 3. For example, 29_970_000 micros gives
        // "9.99", which is inserted into x_per_month.
        findViewById<ProSubscriptionCard>(R.id.pro_banner)
            .setPricePerMonth(
                resources.getString(
                    R.string.x_per_month,
                    String.format("%.2f", price / 3.0 / 1_000_000.0)
                )
            )
    }
}
