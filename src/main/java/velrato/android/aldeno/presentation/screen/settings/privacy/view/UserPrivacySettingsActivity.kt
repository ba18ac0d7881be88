/*
 * Shows the user's privacy settings as rows of values, lets the user pick a new value for a row in
 * a radio dialog, and saves the result with a PUT request. The activity is the view of
 * UserPrivacySettingsPresenter. On resume it issues a GET while presenter.userPrivacy is null, and
 * routes the result through PresenterActionListener; the presenter then calls back the set, show
 * and hide methods here. Row clicks go to UserPrivacySettingsClickListener, and the save item
 * appears only after enableSaveMenu. The GET lives in presenter.subscription, cleared on every
 * pause, while the PUT lives in saveSubscription, cleared only on destroy.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.userprivacy.request.UserPrivacyApiRequestGet
import velrato.android.common.domain.api.userprivacy.request.UserPrivacyApiRequestPut
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.dialog.view.RadioGroupDialogImpl
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption
import velrato.android.aldeno.presentation.screen.settings.privacy.presenter.PresenterActionListener
import velrato.android.aldeno.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import kotlinx.android.synthetic.main.activity_user_privacy_settings.*
import app.settings.privacy.UserPrivacySettingsClickListener
import scroll.ToolbarScrollChangeListener

/**
 * Implements the presenter's View contract, so the presenter reaches the screen only through the
 * overridden methods below.
 */
class UserPrivacySettingsActivity : BaseActivity(), UserPrivacySettingsPresenter.View {

    companion object;

    @Inject
    lateinit var presenter: UserPrivacySettingsPresenter
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Starts false so the save item stays hidden; enableSaveMenu sets it and onPrepareOptionsMenu
     * reads it.
     */
    var saveMenuVisible = false
    /**
     * Holds only the most recently shown loading dialog, which is the one dismissLoadingDialog
     * acts on; it is null until showLoadingDialog first runs.
     */
    var loadingDialog: LoadingDialog? = null
    /** The PUT of a save, which runs on while the screen is paused and ends with the screen. */
    val saveSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_privacy_settings)
        // Injection must come before any use of the lateinit fields; touching presenter earlier
        // would throw UninitializedPropertyAccessException.
        Injector.obtain(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.privacy)
        toolbar.setToolbarTopPadding()

        privacy_content_holder.setOnScrollChangeListener(ToolbarScrollChangeListener(toolbar, privacy_content_holder))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        // the index tells the listener which setting row was clicked
        visible_name_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 0))
        fit_profile_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 1))
        post_and_folow_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 2))
        progress_pictures_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 3))
        nutrition_updates_awards_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 4))
        achievements_challenges_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 5))
        followers_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 6))
        activities_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 7))
        leaderboard_holder.setOnClickListener(UserPrivacySettingsClickListener(this, 8))

        // The info buttons continue the numbering, each nine above its row, so row 0 pairs with
        // info button 9 and row 8 with info button 17.
        visible_name_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 9))
        fit_profile_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 10))
        post_and_folow_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 11))
        progress_pictures_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 12))
        nutrition_updates_awards_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 13))
        achievements_challenges_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 14))
        followers_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 15))
        activities_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 16))
        leaderboard_info_button.setOnClickListener(UserPrivacySettingsClickListener(this, 17))

        privacy_content_holder.applyBottomInsets()
        // The view is attached before any load starts, because the GET issued in onResume delivers
        // its results through the presenter back to this view.
        presenter.view = this
        // The order of the adds below fixes the index of each option in the dialog built by
        // showOptionsDialog. With club employees enabled the followers list holds four entries and
        // EVERYONE_OF_MY_CLUB sits at index 3; without them the list holds three and the same
        // option sits at index 2.
        with(presenter.model) {
            with(followersOptions) {
                add(UserPrivacySettingsValueOption.PEOPLE_I_FOLLOW)
                add(UserPrivacySettingsValueOption.FOLLOWERS_OF_FOLLOWERS)
                if (clubFeatures.isEmployeesEnabled) {
                    add(UserPrivacySettingsValueOption.EMPLOYEES_OF_MY_CLUB)
                }
                add(UserPrivacySettingsValueOption.EVERYONE_OF_MY_CLUB)
            }

            with(postAndFollowOptions) {
                // NOBODY comes first here, so this list is one entry longer than the followers
                // list: five entries with employees enabled, four without.
                add(UserPrivacySettingsValueOption.NOBODY)
                add(UserPrivacySettingsValueOption.PEOPLE_I_FOLLOW)
                add(UserPrivacySettingsValueOption.FOLLOWERS_OF_FOLLOWERS)
                if (clubFeatures.isEmployeesEnabled) {
                    add(UserPrivacySettingsValueOption.EMPLOYEES_OF_MY_CLUB)
                }
                add(UserPrivacySettingsValueOption.EVERYONE_OF_MY_CLUB)
            }

            // NOT_VISIBLE ends up at index 2 when VISIBLE_FOR_CLUB is present and at index 1
            // otherwise.
            with(visibleNameOptions) {
                add(UserPrivacySettingsValueOption.VISIBLE)
                if (clubFeatures.isEmployeesEnabled) {
                    add(UserPrivacySettingsValueOption.VISIBLE_FOR_CLUB)
                }
                add(UserPrivacySettingsValueOption.NOT_VISIBLE)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save item is inflated into the toolbar itself; its visibility is then set in
        // onPrepareOptionsMenu.
        toolbar.inflateMenu(R.menu.menu_save)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_save -> {
            // presenter.userPrivacy must be non-null when save is tapped, since the !! in the
            // request below throws otherwise.
            presenter.currentView().showLoadingDialog()
            // The subscription is kept in saveSubscription, which onDestroy ends, so a pause
            // cannot end the save under its loading dialog; listener index 2 takes the success
            // result and index 3 takes the error, and either one is where the loading dialog has
            // to be dismissed.
            saveSubscription.add(
                presenter.remoteInteractor.userPrivacyRequester.executeRequest(UserPrivacyApiRequestPut(presenter.userPrivacy!!))
                    .subscribeIoObserveMainSingle()
                    .subscribe(
                        PresenterActionListener(presenter, 2),
                        Action1<Throwable> { PresenterActionListener(presenter, 3).call(it) })
            )
            // Returning true marks the save item as handled, so it does not fall through to the
            // superclass.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Ending the subscriptions here stops a GET from reaching the view after it has left the
        // screen; onResume starts a new GET if nothing was loaded yet.
        presenter.subscription.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here ends a save that is still in flight, so its result is never delivered to a
        // destroyed screen.
        saveSubscription.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            // This runs again after each invalidateOptionsMenu, so the save item's visibility
            // follows saveMenuVisible.
            menu.findItem(R.id.menu_save).setVisible(saveMenuVisible)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The null check means a resume after a completed load does not refetch. Only a screen
        // with no settings yet starts a new request, such as one whose GET was ended by onPause.
        if (presenter.userPrivacy == null) {
            // Content is shown with the loader over it and any earlier no-network message is
            // hidden, so a retry after a lost connection starts from a clean state.
            presenter.currentView().showLoader()
            presenter.currentView().showContent()
            presenter.currentView().hideNoContent()

            // Without a connection no request is made, and the presenter handles the no-network
            // case instead.
            if (presenter.networkDetector.isConnected()) {
                val requester = presenter.remoteInteractor.userPrivacyRequester
                // Success goes to listener index 0 and errors go to index 1. The response passes
                // through TaggedFunc1 with the requester and tag 11 before
                // subscribeIoObserveMainSingle is applied.
                presenter.subscription.add(requester
                    .executeRequest(UserPrivacyApiRequestGet())
                    .map(TaggedFunc1(requester, 11))
                    .subscribeIoObserveMainSingle()
                    .subscribe(
                        PresenterActionListener(presenter, 0),
                        Action1<Throwable> { PresenterActionListener(presenter, 1).call(it) })
                )
            } else presenter.handleNoNetwork()
        }

        // Tracked on every resume, whether or not a load was started.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_PRIVACY)
    }

    /**
     * Goes through the overridden finish, so closing from the presenter also plays the slide-out
     * animation.
     */
    override fun close() {
        finish()
    }

    /**
     * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which is where
     * the new flag takes effect.
     */
    override fun enableSaveMenu() {
        saveMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Mirrors showContent with the same 200 ms fade duration.
     */
    override fun hideContent() {
        // disable click(tab) on the content
        privacy_content_holder.isClickable = false
        // hide the content
        fadeOutAndHide(privacy_content_holder, 200)
    }

    override fun hideLoader() {
        loader.setGone()
    }

    override fun hideNoContent() {
        no_content_view.setGone()
    }

    /**
     * Each set method below writes the localized name from the option's nameResId into that row's
     * value text; the presenter chooses which option to pass.
     */
    override fun setActivitiesValue(valueOption: UserPrivacySettingsValueOption) {
        activities_value.text = getString(valueOption.nameResId)
    }

    override fun setLeaderboardValue(valueOption: UserPrivacySettingsValueOption) {
        leaderboard_value.text = getString(valueOption.nameResId)
    }

    override fun setNutritionUpdatesAwardsValue(valueOption: UserPrivacySettingsValueOption) {
        nutrition_updates_awards_value.text = getString(valueOption.nameResId)
    }

    override fun setAchievementsChallengesValue(valueOption: UserPrivacySettingsValueOption) {
        achievements_challenges_value.text = getString(valueOption.nameResId)
    }

    override fun setFollowersValue(valueOption: UserPrivacySettingsValueOption) {
        followers_value.text = getString(valueOption.nameResId)
    }

    override fun setFitProfileValue(valueOption: UserPrivacySettingsValueOption) {
        fit_profile_value.text = getString(valueOption.nameResId)
    }

    override fun setPostAndFollowValue(valueOption: UserPrivacySettingsValueOption) {
        post_and_folow_value.text = getString(valueOption.nameResId)
    }

    override fun setProgressPicturesValue(valueOption: UserPrivacySettingsValueOption) {
        progress_pictures_value.text = getString(valueOption.nameResId)
    }

    override fun setVisibleNameValue(valueOption: UserPrivacySettingsValueOption) {
        visible_name_value.text = getString(valueOption.nameResId)
    }

    override fun showLoader() {
        loader.setVisible()
    }

    /**
     * Each call builds a new dialog and replaces the reference in loadingDialog. The dialog is
     * non-cancelable, so it stays up until dismissLoadingDialog is called.
     */
    override fun showLoadingDialog() {
        loadingDialog = LoadingDialog(this, R.string.please_wait)
        loadingDialog?.indicatorColor = accentColor.get()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * Sets the icon and text before making the view visible; hideNoContent hides it again.
     */
    override fun showNoNetworkError() {
        no_content_view.setIconAndText(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
        no_content_view.visibility = View.VISIBLE
    }

    override fun showContent() {
        // enable click(tab) on the content
        privacy_content_holder.isClickable = true
        // show the content
        fadeIn(privacy_content_holder, 200)
    }

    /**
     * The text comes from the setting's explanationResId, so each setting shows its own
     * explanation.
     */
    override fun showExplanationDialog(settingsOption: UserPrivacySettingsOption) {
        dialogFactory.createMessageDialog(getString(settingsOption.explanationResId)).show()
    }

    /**
     * The message is shown as given, with no string resource lookup.
     */
    override fun showErrorDialog(errorMessage: String) {
        dialogFactory.createMessageDialog(errorMessage).show()
    }

    /**
     * The display strings keep the order of options, so the index handed to onSelected points into
     * the same list the presenter passed in. selectedIndex marks the current value.
     */
    override fun showOptionsDialog(
        @StringRes titleResId: Int,
        options: List<UserPrivacySettingsValueOption>,
        selectedIndex: Int,
        onSelected: (selectedIndex: Int) -> Unit,
    ) {
        RadioGroupDialogImpl(
            context = this,
            title = getString(titleResId),
            options = options.map {
                getString(it.nameResId)
            }.toMutableList(),
            listener2 = object : RadioGroupDialog.Listener {
                override fun onItemSelected(selectedIndex: Int) {
                    onSelected(selectedIndex)
                }
            },
            selectedIndex = selectedIndex).show()
    }

    /**
     * The ?. call makes this do nothing when no loading dialog was ever shown.
     */
    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
