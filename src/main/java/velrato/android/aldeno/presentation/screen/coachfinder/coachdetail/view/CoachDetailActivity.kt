/*
 * Shows a coach's profile screen from intent extras and hands data loading to an injected
 * presenter, with a postponed shared-element enter transition. onCreate connects the activity to
 * the presenter as its view, seeds it with the connected coach ids and the profile from the
 * intent, and binds the header card at once. onResume subscribes to the presenter's loaded-profile
 * bus and starts a refresh; onPause clears that subscription and those of the child cards. The
 * activity also implements the presenter's view callbacks for the loader, the offline state, the
 * FAB and the action link. On back, users without coaching features get the connected coach ids
 * returned as the result.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.transition.TransitionSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.reveal
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_coach_detail.*
import javax.inject.Inject

class CoachDetailActivity : BaseActivity(), CoachDetailPresenter.View {

    @Inject lateinit var presenter: CoachDetailPresenter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_detail)
        // Postponing here and starting the transition in the pre-draw listener at the end of
        // onCreate lets the header card get its transition name and data before the shared-element
        // animation runs.
        supportPostponeEnterTransition()
        // Injection has to come before any use of presenter, navigator or userDetails below,
        // because reading a lateinit field before it is set throws.
        Injector.obtain(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.transitionName = resources.getString(R.string.toolbar_transition_name)
        toolbar.setToolbarTopPadding()
        scroll_view.bindNestedScrollListener(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        action_button.applyStartInsets()
        fab_button.applyStartInsets()

        // The picture's transition name is the member id as a string, so a shared element can only
        // match if the launching screen used the same name.
        getWelriNex()?.let {
            coach_profile_header_card.setPictureTransitionName(it.memberId.toString())
        }

        // One set serves as the exit, enter and shared-element enter transition: 300 ms with a
        // decelerating ease, and the navigation bar background is excluded from it.
        val set = TransitionSet()
        val transition = TransitionInflater.from(this).inflateTransition(R.transition.shared_elements_arc_transition)
        transition.excludeTarget(android.R.id.navigationBarBackground, true)
        set.addTransition(transition)
        set.duration = 300
        set.interpolator = DecelerateInterpolator(2f)
        window.exitTransition = set
        window.enterTransition = set
        window.sharedElementEnterTransition = set

        // The view must be assigned first, because every later view call in this block goes
        // through it.
        with(presenter) {
            view = this@CoachDetailActivity
            myConnectedCoachIds = this@CoachDetailActivity.getConnectedCoachIds()
            if (userDetails.hasCoachingFeatures()) {
                view.setToolbarTitle(resourceRetriever.getString(R.string.professional_profile))
            } else {
                view.setToolbarTitle(resourceRetriever.getString(R.string.coach_profile))
            }
            // welriNexExtra is the profile the rest of the screen works from: onResume refreshes
            // it, the FAB opens it, and the action button reads its link.
            welriNexExtra = view.getWelriNex()
            welriNexExtra?.let {
                view.bindProfileHeader(it, myConnectedCoachIds)
            }
        }

        // Start the postponed enter transition right before the first draw.
        window.decorView.apply {
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself first, so the postponed transition starts only
                    // once; returning true lets the frame draw.
                    viewTreeObserver.removeOnPreDrawListener(this)
                    supportStartPostponedEnterTransition()
                    return true
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        coach_profile_header_card.refreshVisibility()
        coach_skills_card.refreshVisibility()
        coach_products_card.refreshVisibility()
        coach_contact_info_card.refreshVisibility()
        connect_disconnect_with_coach_card.refreshVisibility()

        // The subscription is added on each resume and cleared in onPause, so only one is live at
        // a time.
        presenter.subscriptions.add(presenter.coachDetailsBus.subscribeToWelriNexLoaded { presenter.onWelriNexUpdated(it) })

        // The refresh source is chosen in order: the profile held by the presenter (which an
        // editor result may replace), then the intent extra, and only if both are null, the coach
        // id.
        val welriNexExtra = presenter.welriNexExtra
        if (welriNexExtra != null) {
            presenter.refreshPublicMemberDetails(welriNexExtra)
        } else {
            if (presenter.view.getWelriNex() != null) {
                presenter.refreshPublicMemberDetails(presenter.view.getWelriNex()!!)
            } else {
                presenter.refreshCoachIdMemberDetails()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The child cards' presenter subscriptions are cleared along with this screen's, to pair
        // with the subscription added in onResume.
        coach_profile_header_card.presenter.subscriptions.clear()
        coach_skills_card.presenter.subscription.clear()
        coach_products_card.presenter.subscription.clear()
        connect_disconnect_with_coach_card.presenter.subscriptions.clear()
        presenter.subscriptions.clear()
    }

    override fun adjustFabPosition() {
        // Anchors the FAB to the parent's bottom, drops its start and top constraints, and sets
        // the end margin to keyline1; the bottom margin is added to rather than set, so each call
        // adds another keyline1 until resetFabMargin sets it to 0.
        val fabLayoutParams = fab_button.layoutParams as ConstraintLayout.LayoutParams

        with (fabLayoutParams) {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET

            marginEnd = resources.getDimensionPixelSize(R.dimen.keyline1)
            bottomMargin += resources.getDimensionPixelSize(R.dimen.keyline1)
        }

        // Assigning the params back is what makes the view lay itself out again with the changes.
        fab_button.layoutParams = fabLayoutParams
    }

    override fun resetFabMargin() {
        val fabLayoutParams = fab_button.layoutParams as ConstraintLayout.LayoutParams
        fabLayoutParams.bottomMargin = 0
        fab_button.layoutParams = fabLayoutParams
    }

    override fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun displayBackArrow(toolbar: Toolbar?, visible: Boolean) {
        super.displayBackArrow(toolbar, visible)
        // Routing the toolbar arrow through onBackPressed means it also runs the result logic
        // there.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun showNoConnection() {
        no_connection.visibility = View.VISIBLE
        // The view is made visible before the fade so the animation has something to show.
        no_connection.fadeIn(200)
    }

    override fun hideNoConnection() {
        no_connection.visibility = View.GONE
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun showCards() {
        cards_holder.visibility = View.VISIBLE
        cards_holder.fadeIn(200)
    }

    override fun bindProfileHeader(welriNex: WelriNex, connectedCoachIds: ArrayList<Long>) {
        with(coach_profile_header_card.presenter) {
            profile = welriNex
            items = connectedCoachIds
            refreshHeader()
        }
    }

    override fun shouldReloadWelriNex(): Boolean {
        // Defaults to false when the extra is absent.
        return intent.getBooleanExtra(EXTRA_RELOAD_COACH_PROFILE, false)
    }

    override fun getWelriNex(): WelriNex? {
        return intent.getSerializableExtra(EXTRA_COACH_PROFILE) as WelriNex?
    }

    override fun getCoachId(): Long {
        // Returns 0 when no coach id extra was passed.
        return intent.getLongExtra(EXTRA_COACH_ID, 0)
    }

    override fun getConnectedCoachIds(): ArrayList<Long> {
        return intent.getSerializableExtra(EXTRA_CONNECTED_COACH_IDS) as ArrayList<Long>
    }

    override fun showFab() {
        with(fab_button) {
            visibility = View.VISIBLE
            // The click reads welriNexExtra when tapped, not when showFab ran, so the editor opens
            // with the latest profile.
            setOnClickListener {
                with(presenter) {
                    view.openWelriNex(welriNexExtra)
                }
            }
            // After a 200 ms delay, scales to full size over 200 ms, overshooting a little before
            // it settles.
            animate().setStartDelay(200).setInterpolator(OvershootInterpolator(2f)).scaleX(1.0f).scaleY(1.0f).setDuration(200)
        }
    }

    override fun setActionButton(actionLinkLabel: String) {
        with(action_button) {
            text = actionLinkLabel
            setOnDebouncedClickListener {
                with(presenter) {
                    val actionLink = welriNexExtra!!.action_link!!
                    // Links that contain AUTOLOGIN_LINK_PATTERN open through the autologin page
                    // and all others in the generic in-app page; either way, the title falls back
                    // to R.string.link when the label is null.
                    if (actionLink.contains(AUTOLOGIN_LINK_PATTERN)) {
                        navigator.openAutologinWebPage(actionLink, welriNexExtra!!.action_link_label ?: resourceRetriever.getString(R.string.link))
                    } else {
                        navigator.openGenericWebPageInApp(actionLink, welriNexExtra!!.action_link_label ?: resourceRetriever.getString(R.string.link), false)
                    }
                }
            }
            reveal()
        }
    }

    override fun openWelriNex(welriNex: WelriNex?) {
        navigator.openProfessionalProfileEditor(welriNex)
    }

    override fun returnResult(intent: Intent) {
        // This only stores the result; it is delivered when onBackPressed finishes the activity.
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 12 with RESULT_OK replaces the stored profile. Missing data or a
        // missing extra sets it to null, so the next onResume falls back to the intent extra or
        // the coach id.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            presenter.welriNexExtra = data?.getSerializableExtra(EXTRA_COACH_PROFILE) as WelriNex?
        }
    }

    override fun onBackPressed() {
        // Users with coaching features get a plain back with a slide-out animation and no result.
        // Everyone else returns the connected coach ids and finishes with the reversed shared
        // transition.
        if (userDetails.hasCoachingFeatures()) {
            super.onBackPressed()
            overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
        } else {
            // Pass the connected coach ids back to the caller.
            with(presenter) {
                val returnIntent = Intent()
                returnIntent.putExtra(EXTRA_CONNECTED_COACH_IDS, myConnectedCoachIds)
                view.returnResult(returnIntent)
                supportFinishAfterTransition()
            }
        }
    }

    /**
     * The extra keys are private, so starting this screen and reading its connected-ids result
     * both depend on these exact strings.
     */
    companion object {
        private const val EXTRA_CONNECTED_COACH_IDS = "extra_connected_coach_ids"
        private const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        private const val EXTRA_COACH_ID = "extra_coach_id"
        private const val EXTRA_RELOAD_COACH_PROFILE = "extra_reload_coach_profile"
        private const val AUTOLOGIN_LINK_PATTERN = "autologin?member_information_forward="
    }
}
