/*
 * Shows the detail screen for one coach client. It has a header with the client's picture, name,
 * age, gender and goal, a five-tab pager of client fragments, a floating navigation button, and
 * contact and invitation actions. onCreate injects dependencies, builds the pager and its
 * listeners, then attaches itself as the view of CoachClientDetailPresenter and
 * ActivateCoachClientPresenter. Those presenters call back into the View methods here to fill the
 * header, toggle the button and show dialogs. Tab titles are looked up in tabTitles by pager
 * position, so the tab list, the icon array and tabTitles must stay in the same order.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.applyTopMarginOnApplyWindowInsetsListener
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.aldeno.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MessageOption
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.aldeno.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.aldeno.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget
import velrato.android.aldeno.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.activity_coach_client_detail.*

import javax.inject.Inject

class CoachClientDetailActivity : BaseActivity(), CoachClientDetailPresenter.View, ActivateCoachClientPresenter.View {
    /**
     * Read in onPrepareOptionsMenu. hideContactButtons sets it to false and invalidates the menu
     * so the contact item disappears; nothing here sets it back to true.
     */
    var contactMenuVisible = true

    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var presenter: CoachClientDetailPresenter
    @Inject
    lateinit var activateClientCoachClientPresenter: ActivateCoachClientPresenter

    /**
     * Replaced on each showLoadingDialog call, so hideLoading dismisses only the most recently
     * created dialog.
     */
    var loadingDialog: LoadingDialog? = null
    lateinit var tabAdapter: TabPagerAdapter
    /**
     * Created on the first setNameAndEmail call; the isInitialized check there stops later calls
     * from adding a second fragment.
     */
    lateinit var clientInvitationDialog: CoachClientInvitationDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_client_detail)

        // Injection must run before any @Inject field is read below, such as primaryColor for the
        // tab indicator.
        Injector.obtain(this).inject(this)

        setSupportActionBar(toolbar)
        // Starts with the first tab's title; onPageSelected updates it as the page changes.
        supportActionBar?.setTitle(tabTitles[0])

        toolbar.setToolbarTopPadding()

        displayBackArrow(toolbar)
        toolbar_icon.setOnDebouncedClickListener { finish() }
        val toolbarParams = toolbar_icon.layoutParams as FrameLayout.LayoutParams
        // Moves the custom toolbar icon down by the status bar height, because the screen draws
        // under a transparent status bar.
        toolbarParams.topMargin += resources.getStatusBarHeight()
        toolbar_icon.layoutParams = toolbarParams

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, main_layout)

        tabAdapter = TabPagerAdapter(supportFragmentManager)
        val fragments: MutableList<Tab> = mutableListOf()
        // Order matters: position 0 is cast to CoachClientPlanFragment in getLastSyncTimestamp,
        // and each position maps to tabTitles and to the icon array below. The labels are empty,
        // so the tabs show only icons.
        fragments.add(Tab("", CoachClientPlanFragment()))
        fragments.add(Tab("", CoachClientPerformanceFragment()))
        fragments.add(Tab("", NoteOverviewFragment()))
        fragments.add(Tab("", CoachClientCoachingFragment()))
        fragments.add(Tab("", CoachClientAccountFragment()))
        tabAdapter.updateItems(fragments)
        // Pager state is not saved, so the pages come from this freshly built list on every
        // onCreate.
        pager.isSaveEnabled = false
        pager.adapter = tabAdapter
        // Keeps up to three pages on each side of the current one; from the first tab, the fifth
        // tab is four pages away and is not kept.
        pager.offscreenPageLimit = 3
        pager.pageMargin = resources.getDimension(R.dimen.keyline1).toInt()
        pager.setPageMarginDrawable(R.color.bg_screen_secondary)

        tab_layout.setupWithViewPager(pager)
        tab_layout.setSelectedTabIndicatorColor(primaryColor.get())

        // Icons are set by index after setupWithViewPager has created the tabs; the safe call
        // skips any index that getTabAt returns null for.
        intArrayOf(R.drawable.ic_plan, R.drawable.ic_level, R.drawable.ic_note, R.drawable.ic_stopwatch, R.drawable.ic_person)
            .forEachIndexed { index, drawable ->
                tab_layout.getTabAt(index)?.setIcon(drawable)
            }

        // Initial tint: tab 0 gets the primary color and the others medium grey, matching the
        // starting page. The tint methods use safe calls, so an index with no tab does nothing.
        for (index in 0..tab_layout.tabCount) {
            if (index == 0) {
                tintSelectedTab(index)
            } else {
                tintUnselectedTab(index)
            }
        }

        // Keeps the icon tints in step with the user's selection after the initial pass above.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = tintSelectedTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = tintUnselectedTab(tab.position)
            override fun onTabReselected(tab: TabLayout.Tab) { /* no-op */ }
        })

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* no-op */ }
            override fun onPageScrollStateChanged(state: Int) { /* no-op */ }

            override fun onPageSelected(position: Int) {
                supportActionBar?.setTitle(tabTitles[position])
                // The presenter receives the new position before trackScreen is called.
                presenter.updateSelectedTab(position)
                // The navigation button is only offered on the plan tab
                if (position == 0 && presenter.userDetails.hasSelectedCoachClient()) {
                    // showLoader makes the floating button visible and clearContent hides it.
                    // Example: moving to position 1 hides the button; moving back to 0 with a
                    // selected client shows it again.
                    showLoader()
                } else {
                    clearContent()
                }
                presenter.trackScreen()
            }
        })

        client_picture.setOnClickListener {
            presenter.onProfileImageClicked()
        }

        client_info.setOnClickListener {
            presenter.openClientInfo()
        }

        fab_button.isHapticFeedbackEnabled = true
        // The haptic feedback fires before the presenter's navigationOpen flag decides whether the
        // list opens or closes.
        fab_button.setOnDebouncedClickListener {
            fab_button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            if (presenter.navigationOpen) {
                presenter.closeNavigation()
            } else {
                presenter.openNavigation()
            }
        }

        main_content.applyTopMarginOnApplyWindowInsetsListener(fab_button)
        val collapsingToolbarParams = collapsing_toolbar.layoutParams
        collapsingToolbarParams.height += resources.getStatusBarHeight()

        // The presenter's view is set before any presenter call made in this method.
        presenter.view = this
        presenter.loadFeatures()
        // Without a selected client, the button is hidden and client_info stops taking clicks;
        // showErrorMessage makes it clickable again.
        if (!presenter.userDetails.hasSelectedCoachClient()) {
            clearContent()
            hideContactActions()
        }
        presenter.updateClient()
        // The activation presenter gets its view here, and its client loading starts in onResume
        // through loadSelectedClient.
        activateClientCoachClientPresenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates straight into the toolbar that was set as the support action bar; returning
        // true shows the menu.
        toolbar.inflateMenu(R.menu.menu_coach_client)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs on each invalidateOptionsMenu call, which onResume and hideContactButtons both
        // make.
        menu.findItem(R.id.menu_coach_client_contact).isVisible = contactMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The presenter handles the result first. Then every fragment the support fragment manager
        // currently holds gets it, including the invitation fragment when it is attached.
        presenter.onActivityResult(requestCode, resultCode, data)

        // Propagate changes to tab fragments
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home arrow behaves like a back press; the return value comes from the
                // superclass.
                onBackPressed()
                super.onOptionsItemSelected(item)
            }
            R.id.menu_coach_client_contact -> {
                // With no message options the contact item does nothing, but the click is still
                // reported as handled.
                if (presenter.messageOptions.isNotEmpty()) {
                    showMessageOptions(presenter.messageOptions)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * While the navigation list is open, a finish call only closes the list, and a later call
     * closes the screen. finishScreen skips this check.
     */
    override fun finish() {
        if (presenter.navigationOpen) {
            presenter.closeNavigation()
        } else {
            finishScreen()
        }
    }

    override fun finishScreen() {
        super.finish()
        // The transition is set right after super.finish so that it applies to this exit.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun hideLoader() {
        progress_loader.gone()
    }

    override fun isContactVisible(): Boolean {
        // Returns false when the launching intent has no such extra.
        return intent.getBooleanExtra("show_client_invitation_dialog", false)
    }

    override fun showLoader() {
        fab_button.visibility = View.VISIBLE
    }

    override fun setAge(age: String) {
        coach_client_age.text = age
    }

    override fun setGender(gender: Gender) {
        // A gender with no drawable leaves the icon hidden and the age margin unchanged. With a
        // drawable, the age text gets a content_spacing start margin so it sits beside the icon.
        gender.drawableResId?.let {
            coach_client_gender.setImageResource(it)
            coach_client_gender.visible()

            val ageParams = coach_client_age.layoutParams as ConstraintLayout.LayoutParams
            ageParams.marginStart = resources.getDimensionPixelSize(R.dimen.content_spacing)
            coach_client_age.layoutParams = ageParams
        }
    }

    override fun setMainGoal(goal: String) {
        coach_client_goal.visible()
        coach_client_goal.text = goal
    }

    override fun setName(name: String) {
        coach_name.text = name
    }

    override fun setNameAndEmail(firstname: String, email: String) {
        if (!::clientInvitationDialog.isInitialized) {
            clientInvitationDialog = CoachClientInvitationDialogFragment.newInstance(firstname, email)
            // commitAllowingStateLoss lets the transaction run even after state has been saved;
            // the transaction is then not part of any restored state.
            supportFragmentManager.beginTransaction()
                .replace(client_invitation_holder.id, clientInvitationDialog)
                .commitAllowingStateLoss()

            // Raises the holder above its siblings so the dialog fragment draws on top of the
            // pager and header.
            client_invitation_holder.bringToFront()
            clientInvitationDialog.listener = object : CustomDialogFragment.Listener {
                override fun onPositiveClicked() {
                    // Asks the activation presenter to send. onInviteSent then shows a
                    // confirmation prompt, and startSending runs only if the user confirms.
                    activateClientCoachClientPresenter.sendInvite()
                }

                override fun onNegativeClicked() {}

                override fun onNeutralClicked() {}

                // Removes the fragment but leaves the field initialized, so later setNameAndEmail
                // calls on this activity instance do not add it again.
                override fun dialogClosed() {
                    supportFragmentManager.beginTransaction()
                        .remove(clientInvitationDialog)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun setProfileImage(imagePath: String) {
        imageLoader
            .loadThumbnail(imagePath, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
            .centerCrop()
            .into(client_picture)
    }

    override fun showActivationLink(mail: String) {
        // invite_email_sent_to is used as a format string, with the mail address as its argument.
        val dialogText = String.format(resources.getString(R.string.invite_email_sent_to), mail)
        dialogFactory
            .createMessageDialog(dialogText)
            .show()
    }

    override fun clearContent() {
        fab_button.visibility = View.GONE
    }

    override fun getLastSyncTimestamp(): Timestamp? {
        // Depends on tab 0 being the plan fragment. Returns null when that fragment has no view
        // yet or no calendar widget; otherwise returns the widget's selected day.
        val planView = (tabAdapter.getItem(0) as CoachClientPlanFragment).view
        val calendarWidget = planView?.findViewById<CalendarWidget>(R.id.calendar_widget)
        return calendarWidget?.selectedDay
    }

    override fun hideContactActions() {
        client_info.isClickable = false
    }

    override fun showEmailMissing() {
        dialogFactory
            .createMessageDialogFromResource(R.string.error_no_member_email)
            .show()
    }

    override fun showError(connectionError: Throwable) {
        dialogFactory.createMessageDialogFromResource(R.string.error_no_network_connection).show()
    }

    override fun hideContactButtons() {
        contactMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun showRetry() {
        // Shows the image_pick_options entries as a list; the chosen index goes to
        // onImagePickOptionSelected.
        val items: MutableList<String> = resources.getStringArray(R.array.image_pick_options).toMutableList()

        dialogFactory
            .createListDialog(items, { _, position -> presenter.onImagePickOptionSelected(position) }, null)
            .show()
    }

    override fun hideNavigation() = fab_button.hideNavigationList()

    override fun showBlockedState() {
        pro_badge.visible()
        pro_circle.visible()
    }

    override fun hideBlockedState() {
        pro_badge.invisible()
        pro_circle.invisible()
    }

    override fun showMessageOptions(messageOptions: List<MessageOption>) {
        // Names are built in the same order as messageOptions, so a clicked list position maps
        // back to the option at that index.
        val optionNames: MutableList<String> = ArrayList()
        messageOptions.forEach {
            optionNames.add(resources.getString(it.nameResId))
        }

        dialogFactory.createListDialog(optionNames, { _, position -> presenter.onMessageOptionSelected(messageOptions[position]) }, null).show()
    }

    override fun showNoNetwork() {
        dialogFactory.createMessageDialogFromResource(R.string.error_action_requires_network).show()
    }

    override fun showNavigationItems(items: List<NavigationItem>) {
        val listener = object : NavigationFabItemHolder.Listener {
            override fun onItemSelected(item: NavigationItem) {
                presenter.navigate(item)
            }

            override fun onNavigationListDismissed() {
                presenter.closeNavigation()
            }
        }

        // The button is added to main_layout before its list is shown.
        fab_button.addToParent(main_layout)
        fab_button.showNavigationList(items, listener)
    }

    fun showLoadingDialog(messageResId: Int) {
        // The accent color is applied before show, and the dialog cannot be cancelled, so it stays
        // until hideLoading dismisses it.
        loadingDialog = LoadingDialog(this, messageResId).also { it.indicatorColor = accentColor.get() }
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun showLoading() {
        showLoadingDialog(R.string.dialog_coach_client_preparing_activation)
    }

    override fun showDefaultState() {
        // Uses the same loading dialog as showLoading, with a generic message.
        showLoadingDialog(R.string.loading)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showEmptyState() = showEmptyView()

    override fun showEmptyView() {
        // The empty state only dismisses the loading dialog and changes no other view.
        hideLoading()
    }

    override fun showNoGoal() {
        coach_client_goal.gone()
    }

    fun tintSelectedTab(index: Int) {
        val tab = tab_layout.getTabAt(index)
        // Tints the tab's icon drawable; a tab or icon that is null is skipped.
        tab?.icon?.applyTint(primaryColor.get())
    }

    fun tintUnselectedTab(index: Int) {
        val tab = tab_layout.getTabAt(index)
        tab?.icon?.applyTint(ContextCompat.getColor(this, R.color.medium_grey))
    }

    override fun showErrorMessage() {
        client_info.isClickable = true
    }

    override fun onResume() {
        super.onResume()
        // Re-prepares the menu on each resume so the current contactMenuVisible value is applied.
        invalidateOptionsMenu()

        presenter.resume()
        // Both presenters are resumed here and paused in onPause, so their work is tied to the
        // foreground period.
        activateClientCoachClientPresenter.loadSelectedClient()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
        activateClientCoachClientPresenter.pause()
    }

    override fun onInviteSent() {
        // A confirmation step: OK starts the actual sending through startSending, and Cancel only
        // dismisses the prompt.
        dialogFactory
            .createSimplePromptDialog(resources.getString(R.string.activation_by_coach_warning))
            .apply {
                listener = object : OkCancelDialog.Listener {
                    override fun onOkClicked(dialog: Dialog?) {
                        activateClientCoachClientPresenter.startSending()
                        dialog?.dismiss()
                    }

                    override fun onCancelClicked(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                }
                show()
            }
    }

    companion object {
        /**
         * Indexed by pager position in onCreate and onPageSelected, so it must hold five entries
         * in the same order as the tabs.
         */
        val tabTitles = listOf(R.string.plan, R.string.performance, R.string.coach_client_tab_notes, R.string.note_type_coaching, R.string.account)
    }
}
