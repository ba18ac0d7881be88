/*
 * Runs a multi-step onboarding flow in which each step is a BreadCrumbFragment shown in a
 * ViewPager2 that cannot be swiped. Subclasses supply the step classes through getFragmentClasses,
 * and onCreate copies them into fragmentClasses, which sets the adapter's page count, the progress
 * step count and the last-step check. The activity acts as the presenter's view: it assigns itself
 * to presenter.view, and its handlers route through presenter.view, presenter.navigator and
 * presenter.analyticsInteractor. onBackClicked on the last step opens the loading screen in a
 * cleared task and reports the time since presenter.timestamp, while confirming the skip dialog
 * opens home instead.
 */
package velrato.android.aldeno.presentation.screen.onboarding.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.postButtonColor
import velrato.android.common.extensions.postButtonLayout
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.logging.Logger
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.getCurrentPageFragment
import velrato.android.aldeno.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.aldeno.presentation.screen.onboarding.presenter.OnboardingPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_onboarding.*
import javax.inject.Inject

@SuppressLint("Registered")
open class OnboardingActivity : BaseActivity(), OnboardingPresenter.View, BreadCrumbFragment.Listener {
    @Inject
    lateinit var presenter: OnboardingPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: AccentColor

    lateinit var adapter: PagerAdapter

    companion object {}

    /**
     * Backs the adapter, the progress step count, getCurrentPage and isNavigationEnabled, so it
     * must be filled before the adapter is attached.
     */
    val fragmentClasses = ArrayList<Class<out BreadCrumbFragment>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Injection has to run before the presenter or dialogFactory fields below are read.
        injectDependencies()

        for (fragmentClass in getFragmentClasses()) {
            fragmentClasses.add(fragmentClass)
        }

        // Setup adapter
        adapter = PagerAdapter()
        view_pager.adapter = adapter
        // With swiping off, pages change only through showNextButton and showNextScreen.
        view_pager.isUserInputEnabled = false
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                progress.setProgress(position)
            }
        })
        progress.setAmountOfSteps(fragmentClasses.size)

        primary_button.setOnDebouncedClickListener {
            // Assumes the pager already has a current fragment. A step that allows back navigation
            // gets its button recoloured and loads its content; any other step gets the loading
            // layout.
            val fragment = presenter.view.getBreadCrumbFragment()
            if (fragment!!.allowsBackNavigation()) {
                presenter.view.hideProgress()
                fragment.loadContent()
            } else {
                presenter.view.showLoading()
            }
        }

        secondary_button.setOnDebouncedClickListener {
            val fragment = presenter.view.getBreadCrumbFragment()
            fragment?.refresh()
        }

        back_button.setOnDebouncedClickListener {
            presenter.updateNavigation()
        }

        empty_spacing.applyStartInsets()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // Must come before the presenter.view calls below, which otherwise would not reach this
        // activity.
        presenter.view = this

        // getCurrentPage returns the number of steps, so the default empty getFragmentClasses
        // makes the base activity open home and finish at once.
        if (getCurrentPage() == 0) {
            // Exit onboarding when there are no steps.
            presenter.navigator.openHome()
            presenter.view.finish()
        } else if (presenter.view.getCurrentPage() == 1) {
            // Hide the progress indicator when there is only one step.
            presenter.view.showSkipButton()
        }

        // Start time in seconds; onBackClicked subtracts it to report the intake duration.
        presenter.timestamp = Timestamp.getCurrentTimestamp().toSeconds()
        val startParameters = AnalyticsParameterBuilder()
        // VIEW_MODE carries the step count as text; three steps send "3".
        startParameters.addParameter(AnalyticsParameterEvent.VIEW_MODE, presenter.view.getCurrentPage().toString())
        presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_INTAKE_START, startParameters)
    }

    override fun onBackPressed() {
        presenter.updateNavigation()
    }

    /**
     * The OK path records the exit, lets the current step react through onSkipped and opens home
     * without finishing this activity here.
     */
    override fun showSkipOnboardingDialog() {
        val dialog: PromptDialog = dialogFactory.createPromptDialogWithMessage(
            R.string.skip_onboarding,
            getString(R.string.onboarding_not_finished),
            R.string.skip
        )
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                dialog?.dismiss()
                presenter.analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_INTAKE_EXIT)
                presenter.view.getBreadCrumbFragment()?.onSkipped()
                presenter.navigator.openHome()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    override fun onBackClicked() {
        // On the last page, continue to the intake loading screen. Otherwise advance one page and
        // show the back button.
        if (presenter.view.isNavigationEnabled()) {
            // Last step reached: continue to the intake loading screen.
            val navigator = presenter.navigator
            val intent = Intent(navigator.activity, LoadingIntakeActivity::class.java)
            // Clearing the task removes this activity and anything beneath it, so Back from the
            // loading screen cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            navigator.startActivity(intent)
            presenter.view.finish()

            // Seconds since onCreate; a start at 1000 s and a completion at 1090 s report "90".
            val duration = Timestamp.getCurrentTimestamp().toSeconds() - presenter.timestamp
            val completeParameters = AnalyticsParameterBuilder()
            completeParameters.addParameter(AnalyticsParameterEvent.DURATION, duration.toString())
            presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_INTAKE_COMPLETE, completeParameters)
        } else {
            presenter.view.showNextButton()
            presenter.view.showProgress()
        }
    }

    override fun onHomeClicked() {
        val fragment = presenter.view.getBreadCrumbFragment()
        if (fragment!!.allowsBackNavigation()) {
            presenter.view.hideProgress()
        } else {
            presenter.view.showLoading()
        }
    }

    /**
     * Open so subclasses or tests can supply their own injection.
     */
    open fun injectDependencies() {
        Injector.getActivityComponent(this).inject(this)
    }

    override fun isNavigationEnabled(): Boolean {
        // True only on the last page; with 4 steps, item 3 gives 3 + 1 >= 4 and item 2 does not.
        // With no steps it is always true.
        return view_pager.currentItem + 1 >= fragmentClasses.size
    }

    /**
     * Returns the zero-based index of the shown page, not the number of pages.
     */
    override fun getPageCount(): Int {
        return view_pager.currentItem
    }

    override fun onPause() {
        super.onPause()

        // Falls back to an empty name when no fragment or analytics screen is available.
        val screenName = presenter.view.getAnalyticsScreen()?.screenName ?: ""
        val pauseParameters = AnalyticsParameterBuilder()
        pauseParameters.addParameter(
            AnalyticsParameterEvent.SCREEN_NAME,
            screenName
        )
        presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_INTAKE_PAUSE, pauseParameters)
    }

    /**
     * Returns the total number of steps, not the position.
     */
    override fun getCurrentPage(): Int {
        return fragmentClasses.size
    }

    override fun showSkipButton() {
        // Hides the progress indicator. onCreate uses it when there is only one step.
        progress.setGone()
    }

    override fun getAnalyticsScreen(): AnalyticsScreen? {
        return getBreadCrumbFragment()?.getAnalyticsScreen()
    }

    override fun showProgress() {
        // Shows the back button. onBackClicked calls it after moving forward.
        back_button.setVisible()
    }

    override fun showLoading() {
        primary_button.postButtonLayout()
    }

    override fun showPreviousScreen() {
        // Hides the back button.
        back_button.setGone()
    }

    override fun hideProgress() {
        primary_button.postButtonColor(accentColor.a())
    }

    override fun showNextScreen() {
        // Moves one page back; a failure of setCurrentItem is logged and the page stays as it was.
        val index = view_pager.currentItem - 1
        try {
            view_pager.setCurrentItem(index, true)
        } catch (exception: IndexOutOfBoundsException) {
            Logger.recordException(exception)
        }
    }

    override fun showNextButton() {
        // Moves one page forward; onBackClicked calls this only when the current page is not the
        // last.
        val index = view_pager.currentItem + 1
        try {
            view_pager.setCurrentItem(index, true)
        } catch (exception: IndexOutOfBoundsException) {
            Logger.recordException(exception)
        }
    }

    /**
     * Looks up the fragment of the current pager item in the activity's fragment manager; null if
     * none is found.
     */
    override fun getBreadCrumbFragment(): BreadCrumbFragment? = view_pager.getCurrentPageFragment(supportFragmentManager) as BreadCrumbFragment?

    open fun getFragmentClasses(): List<Class<out BreadCrumbFragment>> = listOf()

    inner class PagerAdapter : FragmentStateAdapter(this@OnboardingActivity) {
        override fun createFragment(position: Int): Fragment {
            // Creates the step through its no-argument constructor and connects it to this
            // activity as its listener.
            val fragment = fragmentClasses[position].newInstance()
            fragment.setListener(this@OnboardingActivity)
            return fragment
        }

        override fun getItemCount(): Int {
            return fragmentClasses.size
        }
    }
}
