/*
 * Shows one challenge's detail screen: a header with cover image, name, time remaining and
 * progress, a join button, and a pager of information, updates and leaderboard tabs. It also acts
 * as the presenter's view. onCreate attaches itself to the presenter, then either shows the
 * challenge passed in the intent or asks the presenter to load it by id. After that the View
 * methods below fill the header, pager and tabs. The challenge field is shared state read by the
 * pager adapter and the options menu, so setChallenge must have run before setupPagerAdapter.
 * onPause unsubscribes the presenter and stops its updates; onResume refreshes progress and join
 * state from the presenter's challenge.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.view

import velrato.android.common.extensions.getStatusBarHeight
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_challenge_detail.*
import javax.inject.Inject

class ChallengeDetailActivity : BaseActivity(), ChallengeDetailPresenter.View {

    /**
     * Set from the intent extra or by setChallenge. The pager adapter's getItem and getCount
     * dereference it with !!, so they throw while it is still null.
     */
    private var challenge: Challenge? = null
    /**
     * Read from the "extra_challenge_id" intent extra, defaulting to 0 when the extra is absent;
     * handed out through getChallengeId.
     */
    private var challengeId: Long = 0
    /**
     * Replaced with a new adapter on every setupPagerAdapter call.
     */
    private var pagerAdapter: ChallengePagerAdapter? = null

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: ChallengeDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var becomeProController: BecomeProController

    /**
     * Assigned only when the pager adapter builds the matching page, so reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var challengeUpdatesFragment: ChallengeUpdatesFragment
    lateinit var challengeLeaderboardFragment: ChallengeLeaderboardFragment
    lateinit var challengeInformationFragment: ChallengeInformationFragment

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because userDetails, presenter and primaryColor are read
        // further down in onCreate.
        Injector.obtain(this).inject(this)
        setContentView(R.layout.activity_challenge_detail)

        setSupportActionBar(toolbar)
        // supportActionBar is non-null once setSupportActionBar has run, which is why !! holds
        // here.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(toolbar, true)

        // Offset the toolbar by the status bar height
        val params = toolbar.layoutParams as FrameLayout.LayoutParams
        params.topMargin = getStatusBarHeight(resources)
        toolbar.layoutParams = params
        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Pull-to-refresh reloads with false, while the first load below passes true; hideLoader
        // later clears the refresh spinner.
        swipe_refresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            presenter.loadChallenge(false)
        })

        // Keeps up to two pages on each side alive, so all three tabs stay created while the user
        // switches between them.
        pager.offscreenPageLimit = 2
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is disabled while the pager is being dragged or settling, and
                // comes back once scrolling is idle, so a horizontal swipe is not taken as a
                // refresh.
                swipe_refresh?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })

        join_challenge_button.setOnClickListener { presenter.joinChallenge() }

        // Local-coach clients keep the layout margin. For everyone else the navigation bar height
        // is added to it, e.g. 16px + 48px = 64px.
        if (!userDetails.isLocalCoachClient()) {
            val joinButtonParams = join_challenge_button.layoutParams as FrameLayout.LayoutParams
            joinButtonParams.bottomMargin += UIExtensionsUtils.getNavigationBarHeight(this)
            join_challenge_button.layoutParams = joinButtonParams
        }

        // The collapsing title is a single space; the challenge name is shown through
        // toolbar_title and image_title in setChallengeName instead.
        collapsing_toolbar.title = " "

        challengeId = intent.getLongExtra("extra_challenge_id", 0)
        // A value under "extra_challenge" that is not a Challenge throws ClassCastException; it is
        // treated as absent, so the challenge is loaded by id.
        challenge = try {
            intent.getSerializableExtra("extra_challenge") as Challenge?
        } catch (e: ClassCastException) {
            null
        }

        // The view is attached before either presenter call below, since both run right away.
        presenter.view = this
        if (getChallenge() != null) {
            // If the challenge is already given, show this without loading
            presenter.showChallenge(getChallenge()!!, true)
        } else {
            // ...otherwise load the challenge
            presenter.loadChallenge(true)
        }
        collapsing_toolbar.setStatusBarScrimColor(Color.TRANSPARENT)
        collapsing_toolbar.setContentScrimColor(Color.TRANSPARENT)

        tab_layout.setSelectedTabIndicatorColor(primaryColor.get())

        appbar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        // The container gets the opaque primary_background once the app bar has scrolled at all,
        // and goes back to transparent only when fully expanded (offset 0).
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset != 0) {
                screen_container?.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.primary_background))
            } else {
                screen_container?.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.transparent))
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_challenge, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The leave item shows only for a known, joined challenge. invalidateOptionsMenu in
        // onResume makes this run again.
        menu.findItem(R.id.menu_leave_challenge).isVisible = challenge != null && challenge!!.joined
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_leave_challenge) {
            // The confirmation text depends on whether the presenter's challenge is personal.
            // Pressing OK in the dialog calls leaveChallenge.
            if (presenter.challenge!!.isPersonal) {
                presenter.view!!.showPromptDialog(R.string.leave_personal_challenge_confirm)
            } else {
                presenter.view!!.showPromptDialog(R.string.leave_challenge_confirm)
            }
            return true
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu so the leave item matches any change in join state.
        invalidateOptionsMenu()
        if (presenter.challenge != null) {
            presenter.updateProgress(presenter.challenge!!)
            presenter.updateJoinState(presenter.challenge!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: subscriptions and updates stop while paused, and progress and join
        // state are pushed again on resume.
        presenter.subscriptionHandler.unsubscribe()
        presenter.stopUpdates()
    }

    override fun finish() {
        super.finish()
        // The custom exit animation runs on every finish, including the one from closeScreen.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun loadCoverImage(thumb: String) {
        // Loads the fixed-size challenge thumbnail, center-cropped, and shows the overlay on top
        // of it.
        val builder = imageLoader.loadThumbnail(thumb, ImageQualityPath.CHALLENGE_THUMB_600_600)
        builder.centerCrop()
        builder.into(cover_image)
        UIExtensionsUtils.setVisible(picture_overlay)
    }

    override fun closeScreen() {
        finish()
    }

    override fun hideJoinButton() {
        UIExtensionsUtils.setGone(join_challenge_button)
    }

    override fun showJoinButton() {
        UIExtensionsUtils.setVisible(join_challenge_button)
    }

    override fun setChallengeProgress(progress: Int) {
        // Any progress above zero is shown as at least 4
        challenge_progress_bar.progress = if (progress > 0) Math.max(progress, 4) else 0
    }

    override fun setupTabs() {
        // Posted to the view's queue, so it runs after the current call returns. Titles come from
        // tabTitles by index, so a personal challenge's two tabs use only the first two.
        tab_layout.post {
            tab_layout.setupWithViewPager(pager)
            for (i in 0 until tab_layout.tabCount) {
                tab_layout.getTabAt(i)?.setText(tabTitles[i])
            }
        }
    }

    override fun setupPagerAdapter() {
        // Keeps the selected page across the rebuild. For example, page 2 with a new count of 2
        // gives setCurrentItem(2).
        val currentItem = pager.currentItem
        pagerAdapter = ChallengePagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the current
        // challenge.
        pagerAdapter!!.notifyDataSetChanged()
        pager.setCurrentItem(Math.min(currentItem, pagerAdapter!!.count))
    }

    override fun showPromptDialog(dialogMessageResId: Int) {
        val message = resources.getString(dialogMessageResId)
        val promptDialog = dialogFactory.createSimplePromptDialog(message)
        // OK leaves the challenge and then cancels the dialog; Cancel only dismisses it.
        promptDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.leaveChallenge()
                dialog?.cancel()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        promptDialog.show()
    }

    override fun showLoader() {
        UIExtensionsUtils.setVisible(progress_loader)
    }

    override fun hideLoader() {
        UIExtensionsUtils.setGone(progress_loader)
        // Also stops any spinner started by pull-to-refresh.
        swipe_refresh.isRefreshing = false
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialogFromResource(R.string.error_action_requires_network).show()
    }

    /**
     * The animated path copies the header constraints, marks the three progress views visible and
     * starts a 200 ms AutoTransition before applying, so the change animates. The other path sets
     * the same margin and visibilities directly. setProgressGone mirrors this with keyline1 and
     * GONE.
     */
    override fun setProgressVisible(animate: Boolean) {
        if (animate) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(header_container)
            constraintSet.setVisibility(R.id.challenge_progress_perc, View.VISIBLE)
            constraintSet.setVisibility(R.id.challenge_progress_value, View.VISIBLE)
            constraintSet.setVisibility(R.id.challenge_progress_bar, View.VISIBLE)

            val transitionSet = AutoTransition()
            transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            transitionSet.duration = 200

            // beginDelayedTransition must come before the changes it animates; the margin change
            // and applyTo follow it for that reason.
            TransitionManager.beginDelayedTransition(header_container, transitionSet)
            (image_title.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.content_spacing)
            constraintSet.applyTo(header_container)
        } else {
            (image_title.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.content_spacing)
            UIExtensionsUtils.setVisible(challenge_progress_perc)
            UIExtensionsUtils.setVisible(challenge_progress_value)
            UIExtensionsUtils.setVisible(challenge_progress_bar)
        }
    }

    override fun setProgressGone(animate: Boolean) {
        if (animate) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(header_container)
            constraintSet.setVisibility(R.id.challenge_progress_perc, View.GONE)
            constraintSet.setVisibility(R.id.challenge_progress_value, View.GONE)
            constraintSet.setVisibility(R.id.challenge_progress_bar, View.GONE)
            val transitionSet = AutoTransition()
            transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            transitionSet.duration = 200
            TransitionManager.beginDelayedTransition(header_container, transitionSet)
            (image_title.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.keyline1)
            constraintSet.applyTo(header_container)
        } else {
            (image_title.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.keyline1)
            UIExtensionsUtils.setGone(challenge_progress_perc)
            UIExtensionsUtils.setGone(challenge_progress_value)
            UIExtensionsUtils.setGone(challenge_progress_bar)
        }
    }

    override fun showProIcon() {
        UIExtensionsUtils.setVisible(pro_icon)
    }

    /**
     * Only stores the reference and redraws nothing. The pager and menu pick it up on the next
     * setupPagerAdapter and invalidateOptionsMenu.
     */
    override fun setChallenge(challenge: Challenge) {
        this.challenge = challenge
    }

    /**
     * Index 1 is the updates page in getItem's order.
     */
    override fun selectUpdatesTabIfJoined() {
        if (challenge != null && challenge!!.joined) {
            pager.currentItem = 1
        }
    }

    override fun setChallengeName(name: String) {
        toolbar_title.text = name
        image_title.text = name
    }

    override fun setTimeRemaining(timeRemaining: String) {
        UIExtensionsUtils.setVisible(time_remaining)
        time_remaining.text = timeRemaining
    }

    override fun hideTimeRemaining() {
        UIExtensionsUtils.setGone(time_remaining)
    }

    override fun showDaysLeft(daysLeft: Int) {
        UIExtensionsUtils.setVisible(time_remaining)
        // The plural form is chosen by daysLeft; for example, 1 selects the singular form.
        time_remaining.text = resources.getQuantityString(R.plurals.x_days_left, daysLeft, daysLeft)
    }

    override fun getChallengeId(): Long {
        return challengeId
    }

    override fun getChallenge(): Challenge? {
        return challenge
    }

    override fun showBecomeProDialog() {
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                // If the presenter's navigator is null, the click does nothing.
                presenter.navigator?.openProFeatures(messageType.translation)
            }
        }
        becomeProController.show(BecomeProController.BecomeProMessageType.CHALLENGE_JOIN, listener)
    }

    override fun setProgressPercText(progressPercText: String) {
        challenge_progress_perc.text = progressPercText
    }

    override fun setProgressValue(value: String) {
        challenge_progress_value.text = value
    }

    override fun showMessageDialog(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    /**
     * Declared inner so it can read the activity's challenge and set its fragment fields.
     */
    inner class ChallengePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        /**
         * Position 0 is information, 1 is updates, and any other position is the leaderboard. Each
         * call creates a new fragment and overwrites the matching field.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    challengeInformationFragment = ChallengeInformationFragment.newInstance(challenge!!)
                    challengeInformationFragment
                }
                1 -> {
                    challengeUpdatesFragment = ChallengeUpdatesFragment.newInstance(challenge!!)
                    challengeUpdatesFragment
                }
                else -> {
                    challengeLeaderboardFragment = ChallengeLeaderboardFragment.newInstance(challenge!!)
                    challengeLeaderboardFragment
                }
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // Makes the pager recreate its fragments on every data set change
            return PagerAdapter.POSITION_NONE
        }

        override fun getCount(): Int {
            // Personal challenges get two pages, information and updates, so the leaderboard is
            // never built for them; all others get three.
            return if (challenge!!.isPersonal) 2 else 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Blank titles here; setupTabs replaces them with tabTitles after setupWithViewPager.
            return ""
        }

        /**
         * Together with the empty restoreState, no fragment state is kept, so pages are always
         * rebuilt from the challenge instead of restored.
         */
        override fun saveState(): Parcelable? {
            return null // Intentionally empty in our case!
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // Intentionally empty in our case!
        }
    }

    companion object {
        /**
         * Order matches the page positions in getItem.
         */
        val tabTitles = arrayOf(R.string.dialog_activity_info_title, R.string.challenge_tab_activity, R.string.challenge_tab_leaderboard)
    }
}
