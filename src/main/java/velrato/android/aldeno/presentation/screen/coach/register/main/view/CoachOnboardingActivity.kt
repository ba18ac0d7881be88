/*
 * Runs coach onboarding as two layers: a swipeable welcome carousel (text fragments over
 * cross-faded phone images with orange indicator dots) and a registration card whose pager holds a
 * basic-info fragment and a survey fragment and never swipes. CoachOnboardingPresenter drives
 * steps and animations through the View methods, and RegisterNewCoachPresenter drives the loading
 * dialog, errors and the already-member prompt. The size of phoneViews sets the carousel's page
 * count, and presenter.currentPosition indexes phoneViews and indicatorViews while a page moves.
 * onCreate builds every view before it attaches the presenters, onResume restarts them, and
 * onPause clears their subscriptions and the activity's delayed animation subscriptions.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.view

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeWithCallback
import velrato.android.common.extensions.runDelayed
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.presentation.widget.viewpager.DisableableViewPager
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.aldeno.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter
import velrato.android.aldeno.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter
import velrato.android.aldeno.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter
import velrato.android.aldeno.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_coach_onboarding.*

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class CoachOnboardingActivity : BaseActivity(), CoachOnboardingPresenter.View, RegisterNewCoachPresenter.View {

    /**
     * Welcome-text adapter for the carousel pager, assigned once in onCreate.
     */
    private var pagerAdapter: ScreenSlidePagerAdapter? = null
    /**
     * Same view as register_coach_view_pager; the code uses both names for it.
     */
    private lateinit var registerCoachPager: DisableableViewPager
    private var loadingDialog: LoadingDialog? = null
    private lateinit var basicInfoFragment: RegisterCoachBasicInfoFragment
    private lateinit var surveyFragment: RegisterCoachSurveyFragment

    @Inject lateinit var presenter: CoachOnboardingPresenter

    @Inject lateinit var registerCoachPresenter: RegisterNewCoachPresenter

    @Inject lateinit var dimensionConverter: DimensionConverter

    @Inject lateinit var accentColor: AccentColor

    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * phoneViews and indicatorViews are parallel, with one entry per drawable passed to
     * addScreenViews; phoneViews.size is the carousel page count.
     */
    private val phoneViews = ArrayList<View>()
    private val indicatorViews = ArrayList<View>()

    /**
     * Passed to addScreenViews in onCreate; as initialised it is empty, so that call adds no
     * views.
     */
    private var placeholderDrawables: List<Drawable> = listOf()

    /**
     * Indexed by carousel position in ScreenSlidePagerAdapter.getItem, so the resource array needs
     * at least as many entries as phoneViews; subtitles has the same requirement.
     */
    private var titles: List<String> = mutableListOf()

    private var subtitles: List<String> = mutableListOf()

    /**
     * setOnboardingStep writes the explainer steps and updateCurrentStep writes the
     * registration-card steps; the presenter reads the value through getCurrentStep.
     */
    private var currentStep: OnboardingSteps = OnboardingSteps.CLUB_INFO

    /**
     * Holds the delayed animation runs, so clearing it in onPause stops pending animations from
     * firing after the activity pauses.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * CLUB_INFO and SURVEY match registration pager pages 0 and 1; the EXPLAINER values match
     * carousel pages, with page 3 and above all mapping to EXPLAINER_4.
     */
    enum class OnboardingSteps {
        CLUB_INFO,
        SURVEY,
        EXPLAINER_1,
        EXPLAINER_2,
        EXPLAINER_3,
        EXPLAINER_4
    }

    /**
     * Builds a new dialog on every call and replaces the reference, so dismissLoadingDialog
     * reaches only the latest one; it is non-cancelable so the user cannot close it while
     * registration runs.
     */
    override fun showLoadingDialog() {
        loadingDialog = LoadingDialog(this,
                resources.getString(R.string.signuplogin_registering))
        loadingDialog?.indicatorColor = accentColor.getColor()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_onboarding)

        // Must run before any @Inject field is read, because reading a lateinit field before it is
        // assigned throws.
        Injector.activityComponent(this).injectCoachOnboardingActivity(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view as ConstraintLayout)

        cancel_back_button.setOnClickListener { presenter.onBackPressed() }

        // Adjust margins to account for status bar
        val layoutParams = cancel_back_button.layoutParams as ConstraintLayout.LayoutParams
        // The transparent status bar lets content draw beneath it, so the button is pushed down by
        // the bar's height.
        layoutParams.topMargin += resources.getStatusBarHeight()
        cancel_back_button.layoutParams = layoutParams

        registerCoachPager = register_coach_view_pager
        basicInfoFragment = RegisterCoachBasicInfoFragment()
        surveyFragment = RegisterCoachSurveyFragment()
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment("BasicInfo", basicInfoFragment)
        adapter.addFragment("BusinessInfo", surveyFragment)
        // A limit of 2 keeps both fragments alive, so the views returned by getBasicInfoView and
        // getSurveyView keep their state while the other page shows.
        registerCoachPager.offscreenPageLimit = 2
        registerCoachPager.adapter = adapter
        // Swiping is off, so the card moves only through goToNextPage and goToPreviousPage.
        registerCoachPager.setPagingEnabled(false)

        register_coach_view_pager.pageMargin = resources.getDimension(R.dimen.keyline1).toInt()

        titles = resources.getStringArray(R.array.coach_welcome_titles).toList()
        subtitles = resources.getStringArray(R.array.coach_welcome_subtitles).toList()

        // Must run before ScreenSlidePagerAdapter is set, because getCount reads phoneViews.size.
        // listOfNotNull drops any drawable that fails to load, which would shrink the page count
        // below four.
        addScreenViews(listOfNotNull(
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1),
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1),
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone2),
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone3)
        ))

        pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter

        pager.setPageTransformer(true, DepthPageTransformer())
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The position stored here is what DepthPageTransformer uses to index phoneViews.
                // Away from page 0, every phone image is hidden so the transformer can fade in
                // only the images that apply.
                presenter.currentPosition = position
                if (position == 0) return
                val nrScreens = getScreenCount()
                (0 until nrScreens).forEach { i ->
                    hidePhoneScreen(i)
                }
            }

            // Hands the settled page to the presenter.
            override fun onPageSelected(position: Int) {
                presenter.setOnboardingPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })

        onboarding_next_button.text = getString(R.string.next)

        // Combines the keyline and the status bar height so the phone images start below the
        // transparent bar.
        val screenTopPadding = resources.getDimension(R.dimen.keyline1) + resources.getStatusBarHeight()
        val layoutParams2 = phone_holder.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.topMargin += screenTopPadding.toInt()
        phone_holder.layoutParams = layoutParams2

        // With the default empty list no views are added, and only the existing indicators are
        // positioned again.
        addScreenViews(placeholderDrawables)

        // Smooth-scrolls forward one page; ViewPager clamps any index past its count to the last
        // page.
        onboarding_next_button.setOnClickListener {
            if (pager.currentItem < getScreenCount()) pager.setCurrentItem(pager.currentItem + 1, true)
        }

        val indicatorHolder = indicator_holder as RelativeLayout
        applyTopInsets(indicatorHolder)

        // Attached last because presenter callbacks read the pagers, lists and views built above.
        presenter.view = this
        registerCoachPresenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears both presenters' work and the delayed animations, and closes any loading dialog
        // through the presenter's view, which is this activity.
        presenter.subscriptions.clear()
        registerCoachPresenter.subscriptions.clear()
        registerCoachPresenter.view.dismissLoadingDialog()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the presenters and reports the current step again so the presenter can restore
        // matching UI.
        presenter.onResume()
        presenter.onStepChanged()
        registerCoachPresenter.onResume()
    }

    /**
     * Maps a carousel page to a step: 0, 1 and 2 give EXPLAINER_1, EXPLAINER_2 and EXPLAINER_3,
     * and any other value, such as 3, 5 or -1, gives EXPLAINER_4.
     */
    override fun setOnboardingStep(page: Int) {
        currentStep = when (page) {
            0 -> OnboardingSteps.EXPLAINER_1
            1 -> OnboardingSteps.EXPLAINER_2
            2 -> OnboardingSteps.EXPLAINER_3
            else -> OnboardingSteps.EXPLAINER_4
        }

        presenter.onStepChanged()
    }

    override fun showCoachRegistrationView() {
        // After 1000 ms it restores the alpha that hideSignupViews zeroed and slides the card in.
        // registrationViewShown is set only inside the delayed block, so a pause within that
        // second, which clears the subscription, leaves the flag unchanged.
        val subscription = runFunctionDelayed(1000, {
            cancel_back_button.alpha = 1f
            signup_text.alpha = 1f
            register_coach_view_pager.alpha = 1f
            register_coach_view_pager.clearAnimation()
            val animation = AnimationUtils.loadAnimation(this,
                    R.anim.coach_slide_register_card_in)

            register_coach_view_pager.animation = animation
            presenter.registrationViewShown = true
        })

        subscriptions.add(subscription)
    }
    /**
     * Slides the card out and then, when the animation ends, hides the signup views and finishes
     * the activity with a fade-out; the finish waits for that animation end.
     */
    override fun hideCoachRegistrationView() {
        register_coach_view_pager.clearAnimation()
        val animation = AnimationUtils.loadAnimation(this,
                R.anim.coach_slide_register_card_out)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                hideSignupViews()
                register_coach_view_pager.visibility = View.GONE
                finish()
                overridePendingTransition(0, R.anim.activity_fade_out)
            }
        })
        register_coach_view_pager.animation = animation
    }

    /**
     * Same slide-out as hideCoachRegistrationView, but the activity stays open and the card is set
     * to GONE.
     */
    override fun hideRegistrationCard() {
        register_coach_view_pager.clearAnimation()
        val animation = AnimationUtils.loadAnimation(this,
                R.anim.coach_slide_register_card_out)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                hideSignupViews()
                register_coach_view_pager.visibility = View.GONE
            }
        })

        register_coach_view_pager.animation = animation
    }

    /**
     * After 150 ms: the logo scales to 1 over 400 ms, white_bottom jumps to opaque after 50 ms
     * (duration 0), and the stars fade in from 450 ms to 700 ms.
     */
    override fun animateInstructionsIn() {
        val subsription = runFunctionDelayed(150, {
            makeVisible(bottom_content)
            val animation = AnimationUtils.loadAnimation(this,
                R.anim.coach_slide_bottom_in)

            animation.interpolator = OvershootInterpolator(2.2f)
            bottom_content.animation = animation
            coach_app_logo.animate().setInterpolator(OvershootInterpolator(2.2f)).scaleY(1f).scaleX(1f).duration = 400

            white_bottom.animate().setStartDelay(50).alpha(1f).duration = 0

            welcome_stars.animate().setStartDelay(450).alpha(1f).duration = 250
        })

        subscriptions.add(subsription)
    }

    /**
     * Made visible before the animation starts so the slide-in can be seen; animatePhoneOut does
     * not change visibility.
     */
    override fun animatePhoneIn() {
        phone_holder.clearAnimation()
        phone_holder.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this,
                R.anim.coach_phone_slide_in)

        animation.interpolator = OvershootInterpolator(0.9f)
        phone_holder.animation = animation
    }

    override fun animatePhoneOut() {
        phone_holder.clearAnimation()
        val animation = AnimationUtils.loadAnimation(this,
                R.anim.coach_phone_slide_out)

        phone_holder.animation = animation
    }

    /**
     * Returns the registration pager's page, not the carousel's.
     */
    override fun getCurrentPage(): Int {
        return registerCoachPager.currentItem
    }

    /**
     * With d = dpToPx(17.5), translationX = d·page − d·offset − d·count/2 + d/2 + d. For four dots
     * at offset 1, pages 0 to 3 give −1.5d, −0.5d, 0.5d and 1.5d, which spaces the dots one
     * diameter apart around the centre.
     */
    fun positionIndicator(indicator: View, page: Int, positionOffset: Float) {
        val indicatorDiameter = dimensionConverter.dpToPx(17.5f)

        val translateXHole = (indicatorDiameter * page.toFloat()) - (indicatorDiameter * positionOffset)
        val translateXIndicatorShift = -(indicatorDiameter * (indicatorViews.size.toFloat() * 0.5f))
        val indicator2IvTranslateXUnshift = indicatorDiameter * 0.5f
        val translateXAdditional = indicatorDiameter

        val translateX = translateXHole + translateXIndicatorShift + indicator2IvTranslateXUnshift + translateXAdditional

        indicator.translationX = translateX
    }

    override fun getScreenCount(): Int {
        return phoneViews.size
    }

    override fun getLastIndex(): Int {
        return phoneViews.size - 1
    }

    override fun showNextButton() {
        onboarding_next_button.text = getString(R.string.next)
    }

    override fun showGetStartedButton() {
        onboarding_next_button.text = getString(R.string.get_started)
    }

    override fun goToPage(page: Int) {
        pager.setCurrentItem(page)
    }

    /**
     * page must be a valid index into phoneViews.
     */
    override fun hidePhoneScreen(page: Int) {
        phoneViews[page].alpha = 0.0f
    }

    /**
     * Creates a fresh WelcomeTextFragment for each position, sets its title and subtitle, and
     * takes its page count from phoneViews.
     */
    inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return phoneViews.size
        }

        override fun getItem(position: Int): Fragment {
            val welcomeTextFragment = WelcomeTextFragment()
            welcomeTextFragment.title = titles[position]
            welcomeTextFragment.subtitle = subtitles[position]
            return welcomeTextFragment
        }
    }

    /**
     * For each drawable it adds a full-size, initially transparent image to phone_holder and an
     * orange dot to indicator_holder. addHole resets on every call, so the first dot of each call
     * gets filled_indicator and the rest get empty_indicator.
     */
    fun addScreenViews(views: List<Drawable>) {
        var addHole = true

        for (screenView in views) {
            val view = ImageView(applicationContext)
            view.alpha = 0f
            view.scaleType = ImageView.ScaleType.FIT_START
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val phoneScreenView = screenView
            view.setImageDrawable(phoneScreenView)

            val indicator = ImageView(applicationContext)

            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // -1 is RelativeLayout.TRUE, which centres the dot before positionIndicator shifts it.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            indicator.layoutParams = layoutParams
            val indicatorDrawable: Int
            if (addHole) {
                indicatorDrawable = R.drawable.filled_indicator
            } else {
                indicatorDrawable = R.drawable.empty_indicator
            }

            indicator.setImageDrawable(ContextCompat.getDrawable(this, indicatorDrawable))
            indicator.setColorFilter(ContextCompat.getColor(applicationContext, R.color.orange))
            addHole = false

            phoneViews.add(view)
            indicatorViews.add(indicator)

            phone_holder.addView(view)
            indicator_holder.addView(indicator)
        }

        // Positions every dot, including those from earlier calls, with offset 1, which places dot
        // i at its resting slot as in the positionIndicator example.
        val indicatorsCount = indicatorViews.size
        if (indicatorsCount > 0) {
            for (i in 0 until indicatorsCount) {
                positionIndicator(indicatorViews[i], i, 1.0f)

                if (i == indicatorsCount - 1) {
                    break
                }
            }
        }
    }

    /**
     * Changes only alpha, so the views keep their layout; showCoachRegistrationView sets them back
     * to 1.
     */
    fun hideSignupViews() {
        cancel_back_button.alpha = 0f
        signup_text.alpha = 0f
    }

    /**
     * Returns the Subscription so callers can add it to subscriptions, where onPause cancels it.
     */
    fun runFunctionDelayed(delay: Long, func: () -> Unit): Subscription {
        return runDelayed({ func() }, delay)
    }

    /**
     * Keeps the incoming text page in place and cross-fades it. With currentPosition 1 and
     * position 0.25, the page and phoneViews[2] get alpha 0.75, and translationX −0.25·width
     * cancels the pager's slide. Over the same move the filled dot goes from −0.5d towards 0.5d,
     * while indicatorViews[2] moves the other way, from 0.5d towards −0.5d, so the two swap slots.
     */
    inner class DepthPageTransformer : ViewPager.PageTransformer {

        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0f
                // Pages outside [-1, 1] leave the current phone image fully shown.
                phoneViews[presenter.currentPosition].alpha = 1.0f
            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                page.alpha = 1f
                page.translationX = 0f
                phoneViews[presenter.currentPosition].alpha = 1f
            } else if (position <= 1) { // (0,1]
                page.alpha = 1 - position

                phoneViews[presenter.currentPosition + 1].alpha = 1 - position

                positionIndicator(indicatorViews[0], presenter.currentPosition, position)
                positionIndicator(indicatorViews[presenter.currentPosition + 1], presenter.currentPosition - 1, -position)

                // Counteract the default slide transition
                page.translationX = pageWidth * -position
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.alpha = 0f
                phoneViews[presenter.currentPosition].alpha = 1.0f
            }
        }
    }

    /**
     * ViewPager clamps the index at 0, so calling this on the first page leaves the card there
     * while the icon and step are refreshed.
     */
    override fun goToPreviousPage() {
        registerCoachPager.setCurrentItem(registerCoachPager.currentItem - 1)
        updateCancelBackIcon()
        updateCurrentStep()
    }

    /**
     * childCount counts the page views attached to the pager; with both fragments kept alive by
     * offscreenPageLimit, this is the bound for moving forward.
     */
    override fun goToNextPage() {
        val nextPage = registerCoachPager.currentItem + 1
        val childCount = registerCoachPager.childCount

        if (nextPage < childCount) {
            registerCoachPager.setCurrentItem(nextPage)
        }
        updateCancelBackIcon()
        updateCurrentStep()
    }

    /**
     * Returns "" when the extra is absent; getCoachPassword does the same.
     */
    override fun getCoachEmail(): String {
        return intent.getStringExtra("coach_email") ?: ""
    }

    override fun getCoachPassword(): String {
        return intent.getStringExtra("coach_password") ?: ""
    }

    /**
     * Page 0 is CLUB_INFO and any other page is SURVEY; the presenter is then notified.
     */
    fun updateCurrentStep() {
        currentStep = if (register_coach_view_pager.currentItem == 0) OnboardingSteps.CLUB_INFO else OnboardingSteps.SURVEY
        presenter.onStepChanged()
    }

    /**
     * The first page shows a close icon and later pages show a back arrow, matching what
     * presenter.onBackPressed is expected to do on each page.
     */
    fun updateCancelBackIcon() {
        if (register_coach_view_pager.currentItem == 0) {
            cancel_back_button.setImageDrawable(resources.getDrawable(R.drawable.ic_clear_white_24dp))
        } else {
            cancel_back_button.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back_white_24dp))
        }
    }

    /**
     * A null message falls back to the timeout text and the try-again text joined by a space;
     * Locale.ENGLISH keeps the formatting fixed.
     */
    override fun showSignupError(message: String?) {
        val errorMessage = message ?:
                String.format(Locale.ENGLISH, "%s %s", resources.getString(R.string.error_server_timeout), resources.getString(R.string.try_again_later))

        dialogFactory.createTitledMessageDialog(
                resources.getString(R.string.signuplogin_signup_error),
                errorMessage
        ).show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * OK dismisses the prompt and logs in the existing user; Cancel only cancels the dialog.
     */
    override fun showAlreadyMemberPrompt() {
        val promptDialog = dialogFactory.createSimplePromptDialog(resources.getString(R.string.coach_app_already_aldeno_member_message))
        promptDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                dialog?.dismiss()

                registerCoachPresenter.loginExistingUser()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        promptDialog.show()
    }

    /**
     * The fragments themselves act as the presenter views, which works because offscreenPageLimit
     * keeps them alive.
     */
    override fun getBasicInfoView(): RegisterCoachBasicInfoPresenter.View {
        return basicInfoFragment
    }

    override fun getSurveyView(): RegisterCoachSurveyPresenter.View {
        return surveyFragment
    }

    /**
     * super is not called, so back never finishes the activity by itself; the presenter decides
     * what happens.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun getCurrentStep(): CoachOnboardingActivity.OnboardingSteps {
        return currentStep
    }

    companion object
}
