/*
 * Runs a workout player screen: a ViewPager2 of ActivityPlayerPageFragment pages built from the
 * flow config in the launch Intent, a horizontal timeline of activity thumbnails, a circular
 * progress bar, a countdown and two heart-rate boxes. onCreate wires the views, then makes this
 * activity the view of ActivityPlayerPresenter and of its controlsPresenter and calls start. After
 * that the presenters call back through the View methods (countdown, active state, playlist items,
 * remaining progress), and those methods mostly animate views. The fields progress, menuEnabled
 * and sheetHidden are shared across these callbacks and gate the video scale, the options menu and
 * the back button. Before each setProgress or animateProgress call, setProgressStyle picks the
 * bar's interpolator, duration and gradient from an integer code.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetFragment
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.detail.view.NavigationClickListener
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemView
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.ui.activity.presentation.widget.activity.player.StartCounterTimer
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.getCurrentPageFragment
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.player.model.LabeledValue
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlin.jvm.internal.Ref
import javax.inject.Inject

/**
 * Screen that plays the activities of a workout with a countdown, a timeline and progress controls.
 */
class ActivityPlayerActivity : BaseActivity(), ActivityPlayerPresenter.View {

    @Inject
    lateinit var presenter: ActivityPlayerPresenter

    /**
     * Read from the Intent once, on first access (in onCreate via getFlowConfig), then cached. The
     * `as` cast throws if the extra is missing. Because of the cache, the new config that
     * returnSessionResult writes into the Intent does not change this value.
     */
    private val playerFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG) as ActivityPlayerFlowConfig
    }

    /**
     * Shares its key with the pages' bundles. It is read on the first createFragment call, and the
     * same object is handed to every page.
     */
    private val detailFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig
    }

    /**
     * False when the Intent lacks the extra; isActive reports this flag to the presenter.
     */
    private val autoPlay by lazy {
        intent.getBooleanExtra(EXTRA_ACTIVITY_DETAIL_AUTO_PLAY, false)
    }

    /**
     * Filled once from the default display; only widthPixels is read, in computeSheetOffset.
     */
    val displayMetrics: DisplayMetrics by lazy {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics
    }

    /**
     * userDetails supplies the user id for the null-set log in showRestItem and the max heart rate
     * for the heart-rate boxes; the colour fields feed the progress gradients and the menu icon
     * tint.
     */
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var activityPlayerBus: ActivityPlayerBus

    /**
     * Starts at 1f and is not reassigned here. showCountdownState scales the page video to this
     * value, and showActiveState scales it back to 1f, both only when it differs from 1f.
     */
    var progress = 1f

    /**
     * Set by showCompleted and cleared by hideCompleted; onPrepareOptionsMenu shows the
     * instructions item only when this is true and sheetHidden is false.
     */
    var menuEnabled = false

    /**
     * One instance is reused for every heart-rate box click and shown under its own tag.
     */
    var heartRateZoneInfoFragment: HeartRateZoneInfoBottomSheetFragment = HeartRateZoneInfoBottomSheetFragment()

    /**
     * showActiveState and showCountdownState call setState on it, so it must be assigned before
     * either of them runs.
     */
    lateinit var sheetBehavior: ThreePhaseBottomSheetBehavior<*>

    /**
     * Becomes true in showCountdownState (sheet half-expanded) and false in showActiveState (sheet
     * collapsed). While it is true, back stops the player instead of leaving the screen, and the
     * instructions menu item is hidden.
     */
    var sheetHidden = false

    /**
     * The running countdown before playback; stopCountdown cancels it.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * The order matters here: the content view must exist before any findViewById, and injection
     * must happen before the presenter is touched. The presenter is attached and started last, so
     * its first callbacks find the pager, the timeline and the listeners already wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_player)
        // Everything below relies on the injected fields, including the page-change callback and
        // presenter.start.
        Injector.obtain(this).injectActivityPlayerActivity(this)

        // The toolbar becomes the support action bar first and is then made transparent, so the
        // screen shows through behind it.
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        findViewById<BrandAwareToolbar>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)

        setupBackArrow()

        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        UIExtensionsUtils.setToolbarTopPadding(toolbar)
        // On API 26 and above, a BaseActivity preset configures the status and navigation bars;
        // below that, the navigation bar colour and the system UI flags are set directly on the
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        } else {
            val layout = findViewById<ConstraintLayout>(R.id.screen_container)
            setNavigationBarColor(R.color.white_fifty_percent_alpha, layout)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }

        val adapter = ActivityDetailViewPagerAdapter()
        findViewById<ViewPager2>(R.id.activity_details_pager).adapter = adapter
        // The adapter must be attached before setCurrentItem, or there are no pages to select.
        // Passing false jumps straight to the config's startIndex without a scroll animation.
        findViewById<ViewPager2>(R.id.activity_details_pager).setCurrentItem(getFlowConfig().startIndex, false)

        // Every page selection goes to controlsPresenter. That includes user swipes and the
        // programmatic setCurrentItem calls in markActivityDone, showSetNumber and
        // showPlaylistItem.
        findViewById<ViewPager2>(R.id.activity_details_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.controlsPresenter.onPageSelected(position)
            }
        })

        findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).initCheckmark()

        // The debounced listener drops rapid repeat taps, so one tap advances the pager by one
        // page.
        UIExtensionsUtils.setOnDebouncedClickListener(findViewById<BrandAwareImageView>(R.id.player_done_button)) {
            markActivityDone()
        }

        findViewById<ActivityPlayerCountdown>(R.id.player_countdown).listener = CountdownListener(this)

        findViewById<ConstraintLayout>(R.id.player_control_container).setOnClickListener(NavigationClickListener.PLAYER_CLICK)

        // post queues the ActivityPlayerUiRunnable on the UI thread, so it runs after onCreate has
        // returned rather than during view setup.
        findViewById<ConstraintLayout>(R.id.screen_container).post(ActivityPlayerUiRunnable(this, 2))

        val playerPresenter = presenter
        playerPresenter.view = this
        playerPresenter.controlsPresenter.view = this
        playerPresenter.start()
    }

    /**
     * Applied on every finish, including the back arrow and returnSessionResult, so the screen
     * always leaves with the slide-out transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * The detail menu is inflated on the toolbar that onCreate set as the support action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        findViewById<BrandAwareToolbar>(R.id.toolbar).inflateMenu(R.menu.menu_activity_detail)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs again after each invalidateOptionsMenu call (showActiveState, showCountdownState,
     * showCompleted, hideCompleted). mutate gives this item its own drawable state, so the accent
     * tint does not spread to other users of the same icon resource.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val instructionsItem = menu.findItem(R.id.menu_item_instructions)
        val drawable = instructionsItem.icon.mutate()
        UIExtensionsUtils.applyTint(drawable, accentColor.getColor())
        instructionsItem.isVisible = menuEnabled && !sheetHidden
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * For a pro-only definition and a non-pro user, the instructions item opens the pro-features
     * screen with the instructions message; otherwise it opens the definition's instructions. It
     * returns true to mark the tap as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_item_instructions -> {
                val playerPresenter = presenter
                if (playerPresenter.selectedActivityDefinition.isProOnly && !playerPresenter.userDetails.isProMember) {
                    playerPresenter.view.showProMessage(BecomeProController.BecomeProMessageType.ACTIVITY_INSTRUCTIONS.translation)
                } else {
                    playerPresenter.view.showActivityDefinition(playerPresenter.selectedActivityDefinition)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Acts only on RESULT_OK with data. The edited data under "extra_editable_data" goes to the
     * presenter first, then the same result is forwarded to the visible page. The cast throws if
     * that extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == RESULT_OK) {
            presenter.onActivityEditableDataChanged(data.getSerializableExtra("extra_editable_data") as ActivityEditableData)
            (getCurrentPageFragment())?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Two-stop gradient from the primary brand colour to ColorConverter.adjustColor of it by 80.
     * Progress styles 4, 5 and 7 use it; the colour is read on each call.
     */
    fun getProgressColors(): IntArray {
        val primary = primaryColor.getColor()
        val gradientEnd = ColorConverter.adjustColor(primaryColor.getColor(), 80)
        return intArrayOf(primary, gradientEnd)
    }

    /**
     * Same gradient scheme, built from the tertiary text colour; progress styles 1, 2, 3, 6 and 8
     * use it.
     */
    fun getNeutralGradient(): IntArray {
        val color = ContextCompat.getColor(this, R.color.fg_text_tertiary)
        val gradientEnd = ColorConverter.adjustColor(color, 80)
        return intArrayOf(color, gradientEnd)
    }

    /**
     * Pausing stops the player, drops the controls presenter's subscriptions and cancels its timer
     * job. onResume only calls presenter.onResume, so whether playback comes back after a pause is
     * up to the presenter.
     */
    override fun onPause() {
        super.onPause()
        val controlsPresenter = presenter.controlsPresenter
        controlsPresenter.stopPlayer()
        controlsPresenter.subscriptions.clear()
        controlsPresenter.timerJob?.cancel()
    }

    /**
     * While the sheet is hidden (countdown or playing), back stops the player and stays on the
     * screen; otherwise it leaves normally, and finish applies the slide-out transition.
     */
    override fun onBackPressed() {
        if (sheetHidden) {
            presenter.controlsPresenter.stopPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setActivityName(title: String) {
        findViewById<TextView>(R.id.activity_title).text = title
    }

    /**
     * Returns the cached config from the Intent, not anything written there later.
     */
    override fun getFlowConfig(): ActivityPlayerFlowConfig {
        return playerFlowConfig
    }

    /**
     * toMutableList returns a new list on every call, so callers cannot change the config's own
     * list through it.
     */
    override fun getPlayerItems(): List<ActivityPlayerItem> {
        return getFlowConfig().playerItems.toMutableList()
    }

    /**
     * These View callbacks do not touch views; they hand the data straight back to the presenter.
     */
    override fun setPlayingState(isPlaying: Boolean) {
        presenter.onPlayingStateChanged(isPlaying)
    }

    override fun setActivities(activityInfos: List<ActivityInfo>) {
        presenter.setActivityInfos(activityInfos)
    }

    /**
     * The listeners and activityInfos are set on every call, but the thumbnail views are built
     * only while activity_list is empty. Later calls just scroll and refresh the title, and
     * updateTimelineSelection moves the selection. Example: A (linked), B and C, with B selected.
     * The children of activity_list become [empty leading view, A+B, C], with currentPosition 1,
     * selectedGroupIndex 1 and selectedSetIndex 1.
     */
    override fun setupTimeline(timelineActivities: List<ActivityInfo>, selectedItem: ActivityPlaylistItem) {
        val view = findViewById<ActivityPlayerTimelineView>(R.id.player_timeline)
        view.listener = object : ActivityPlayerTimelineView.Listener {
            override fun onCheckmarkClick() {
                presenter.onTimelineDoneClicked()
            }
        }
        view.itemListener = object : ActivityPlayerTimelineView.ItemListener {
            override fun onItemClick(activityInfo: ActivityInfo) {
                val playerPresenter = presenter
                // Maps the tapped activity to the player item with the same local id and moves the
                // pager to that index. When no item matches, indexOfFirst returns -1 and nothing
                // moves. The `!!` throws if the info has no activity.
                val index = playerPresenter.view.getPlayerItems().indexOfFirst { playerItem ->
                    playerItem.localId == activityInfo.activity!!.id
                }
                if (index >= 0) {
                    playerPresenter.view.showSetNumber(index)
                }
            }
        }
        view.activityInfos = timelineActivities

        // Create timeline views.
        val timelineAlreadyCreated = view.findViewById<LinearLayout>(R.id.activity_list).childCount != 0
        if (!timelineAlreadyCreated) {
            // The list starts with one item view that never gets thumbnails. Groups therefore land
            // at child index 1 and up, matching activityIndex, which starts at 1.
            val itemViews = mutableListOf<ActivityPlayerTimelineItemView>(view.createItemView())
            var itemView = view.createItemView()
            var setIndex = 0
            var activityIndex = 1
            view.activityInfos.forEach { activity ->
                val isSelected = selectedItem.activityInfo == activity
                if (isSelected) {
                    view.currentPosition = setIndex
                    view.selectedGroupIndex = activityIndex
                }
                val image = ActivityPlayerTimelineItemImage(itemView.context, activity, view.itemListener)
                // Loads the 180x180 thumbnail, with the default activity drawable as the
                // placeholder, into the item's image view.
                val imageLoader = image.imageLoader.loadThumbnail(activity.definition.thumbId, ImageQualityPath.ACTIVITY_THUMB_180_180)
                imageLoader.placeholder(R.drawable.ic_activity_default)
                imageLoader.into(image.findViewById<ImageView>(R.id.activity_image))
                if (isSelected) {
                    image.setCurrentStyle()
                }
                itemView.addView(image)

                // Activities linked to the next one share a single item view
                if (activity.activity!!.linkedToNextInOrder || itemView.childCount > 1) {
                    view.hasGroups = true
                    if (isSelected) {
                        // After addView, childCount - 1 is the selected thumbnail's position
                        // inside its group; for B in the A+B group it is 1.
                        view.selectedSetIndex = itemView.childCount - 1
                        itemView.setHighlighted(true, view.selectedSetIndex)
                    }
                }

                // An activity not linked to the next one closes the current group. The group is
                // kept, a fresh item view is started, and the group index advances.
                if (!activity.activity!!.linkedToNextInOrder) {
                    itemViews.add(itemView)
                    itemView = view.createItemView()
                    activityIndex++
                }

                setIndex++
            }

            itemViews.forEach { timelineItemView ->
                view.findViewById<LinearLayout>(R.id.activity_list).addView(timelineItemView)
            }
        }

        scrollToSelectedGroup(view)

        view.updateTitle()
    }

    /**
     * Recomputes the selection from activityInfos without rebuilding views. acum counts the
     * position inside the current group and resets after each unlinked activity. Example: for A
     * (linked), B and C with B selected, acum reaches 2 at B, so selectedGroupIndex is 1 and
     * selectedSetIndex is 1. If nothing matches, all three fields keep their previous values.
     */
    override fun updateTimelineSelection(selectedItem: ActivityPlaylistItem) {
        val view = findViewById<ActivityPlayerTimelineView>(R.id.player_timeline)

        var setIndex = 0
        var activityIndex = 1
        var acum = 0
        view.activityInfos.forEach { activity ->
            val isSelected = selectedItem.activityInfo == activity
            acum++
            if (isSelected) {
                view.currentPosition = setIndex
                view.selectedGroupIndex = activityIndex
                if (activity.activity!!.linkedToNextInOrder || acum > 1) {
                    view.selectedSetIndex = acum - 1
                }
            }
            if (!activity.activity!!.linkedToNextInOrder) {
                activityIndex++
                acum = 0
            }
            setIndex++
        }

        // childIndex counts the leading empty view, so it lines up with selectedGroupIndex, which
        // starts at 1.
        view.findViewById<LinearLayout>(R.id.activity_list).children.forEachIndexed { childIndex, child ->
            if (child is ActivityPlayerTimelineItemView) {
                // Single-thumbnail views always get set 0, so a leftover selectedSetIndex from an
                // earlier group cannot highlight the wrong thumbnail.
                val selectedSet = if (child.childCount > 1) view.selectedSetIndex else 0
                child.setHighlighted(view.selectedGroupIndex == childIndex, selectedSet)
            }
        }

        scrollToSelectedGroup(view)

        view.updateTitle()
    }

    /**
     * Once the items are laid out, the timeline scrolls so the selected group is in view.
     */
    private fun scrollToSelectedGroup(view: ActivityPlayerTimelineView) {
        val list = view.findViewById<LinearLayout>(R.id.activity_list)
        list.post {
            // post waits for the pending layout, so left is measured. getChildAt returns null for
            // an index outside the list, and then there is no scroll. The scroll runs only when
            // the list's parent is a HorizontalScrollView, and it puts the group's left edge at
            // the left of the viewport.
            list.getChildAt(view.selectedGroupIndex)?.let { selected ->
                (list.parent as? HorizontalScrollView)?.smoothScrollTo(selected.left, 0)
            }
        }
    }

    /**
     * Undoes showCountdownState: it stops the countdown and fades the toolbar icon in. The
     * heart-rate box slides back after the 200 ms fade. The back arrow, pager swiping and the
     * timeline checkmark are restored, the page video returns to scale 1 and stops, the sheet
     * collapses, and the menu is refreshed.
     */
    override fun showActiveState() {
        stopCountdown()
        findViewById<BrandAwareTextView>(R.id.state_title).text = null
        // Passing true also moves the activity title when the state title's fade starts.
        hideStateTitle(true)
        findViewById<ImageView>(R.id.toolbar_icon).animate()
                .alpha(1f)
                .setStartDelay(0L)
                .setDuration(200L).start()

        findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).animate()
                .translationX(0f)
                .setDuration(200L)
                .setStartDelay(200L).start()

        // Needed because showCountdownState cleared the toolbar icon's click listener; this puts
        // back the debounced finish.
        setupBackArrow()
        hideRestOverlay()
        hideDetailsContainer()

        findViewById<ViewPager2>(R.id.activity_details_pager).isUserInputEnabled = true

        if (progress != 1f) {
            (getCurrentPageFragment())?.let {
                it.animateVideoScale(1f, true)
            }
        }

        // The page is marked inactive before its video is stopped, so it no longer behaves as the
        // playing page.
        getCurrentPageFragment()?.let {
            it.isPlayerActive = false
            it.presenter.stopVideo()
        }

        findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).setCheckMarkClickable(true)

        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        sheetHidden = false
        invalidateOptionsMenu()
    }

    /**
     * showCompleted and hideCompleted only flip menuEnabled and refresh the menu, which shows or
     * hides the instructions item.
     */
    override fun showCompleted() {
        menuEnabled = true
        invalidateOptionsMenu()
    }

    override fun hideCompleted() {
        menuEnabled = false
        invalidateOptionsMenu()
    }

    /**
     * Prepares the screen for playback. It fades the toolbar icon out and removes its click
     * listener, slides the heart-rate box off to the left, and blocks pager swiping. The page
     * scrolls to the top, the bar resets to 0, and the remaining value and done button are hidden.
     * The sheet then goes half-expanded.
     */
    override fun showCountdownState() {
        findViewById<BrandAwareTextView>(R.id.state_title).text = resources.getString(R.string.activity_player_countdown_title)

        animateTitleUp()

        findViewById<ImageView>(R.id.toolbar_icon).animate()
                .alpha(0f)
                .setStartDelay(0L)
                .setDuration(200L).start()

        // Moves the box left by its own width, so it leaves the screen from the left edge; before
        // layout the width is 0 and the box does not move.
        findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).animate()
                .translationX(-findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).width.toFloat())
                .setDuration(200L).start()

        // With swiping off, the user cannot change the page during the countdown or playback;
        // showPlaylistItem still moves the pager in code.
        findViewById<ViewPager2>(R.id.activity_details_pager).isUserInputEnabled = false

        if (progress != 1f) {
            (getCurrentPageFragment())?.animateVideoScale(progress, true)
        }

        getCurrentPageFragment()?.scrollToTop()

        findViewById<ImageView>(R.id.toolbar_icon).setOnClickListener(null)

        findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).setCheckMarkClickable(false)

        // Style 1 makes the reset fast (100 ms). animateProgress clamps 0 to 0.01, so the bar does
        // not reach exactly zero.
        setProgressStyle(1)
        setProgress(this, 0f)

        // The remaining value stays transparent until setRemainingValue fades it in. The done
        // button stays transparent, unclickable and without a background until
        // animateActivityTitle finds its alpha at 0 and fades it back in.
        findViewById<AppCompatTextView>(R.id.progress_bar_inner_value).alpha = 0f
        findViewById<FrameLayout>(R.id.activity_details_container).alpha = 1f
        findViewById<BrandAwareImageView>(R.id.player_done_button).isClickable = false
        findViewById<BrandAwareImageView>(R.id.player_done_button).background = null
        findViewById<BrandAwareImageView>(R.id.player_done_button).alpha = 0f

        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        sheetHidden = true
        invalidateOptionsMenu()
    }

    /**
     * A three-step countdown. The bar first fills to 100 with the 600 ms neutral style. The holder
     * is shown, with "3" displayed at once, and the timer starts from 3000 ms.
     */
    override fun startCountdown() {
        findViewById<ActivityPlayerCountdown>(R.id.player_countdown).startTime = 3

        setProgressStyle(3)
        setProgress(this, 100f)

        val countdown = findViewById<ActivityPlayerCountdown>(R.id.player_countdown)
        countdown.findViewById<ConstraintLayout>(R.id.countdown_holder).visibility = View.VISIBLE
        // Ref.IntRef and Ref.LongRef are mutable holders. The timer receives the same holder
        // objects, so any change it makes to the remaining seconds or milliseconds is held in
        // these objects.
        val remainingSeconds = Ref.IntRef()
        val startSeconds = countdown.startTime
        remainingSeconds.element = startSeconds
        val remainingMillis = Ref.LongRef()
        remainingMillis.element = startSeconds * 1000L
        countdown.showStep(startSeconds.toString())
        // The timer moves on to the next number once a whole second has passed.
        countdownTimer = StartCounterTimer(remainingMillis, remainingSeconds, countdown).start()
    }

    /**
     * This cancels the running timer. Stopping never starts the player; only onCountdownFinished
     * does.
     */
    override fun stopCountdown() {
        val countdown = findViewById<ActivityPlayerCountdown>(R.id.player_countdown)
        // The reference is cleared after cancel, so a second stopCountdown or a later
        // startCountdown does not touch the old timer.
        countdownTimer?.cancel()
        countdownTimer = null
        // clearAnimation stops any running view animation on the number. INVISIBLE keeps the
        // holder's layout space, so nothing around it shifts.
        countdown.findViewById<AppCompatTextView>(R.id.countdown_text).clearAnimation()
        countdown.findViewById<ConstraintLayout>(R.id.countdown_holder).visibility = View.INVISIBLE
    }

    override fun showProMessage(messageTranslation: Int) {
        navigator.openProFeatures(messageTranslation)
    }

    /**
     * Builds a new config from the old items, startIndex and planThumbId plus the session guid. It
     * stores the config in the launch Intent under the same key and returns that Intent with
     * RESULT_OK before finishing.
     */
    override fun returnSessionResult(sessionGuid: String, activityInfos: List<ActivityInfo>) {
        val config = getFlowConfig()
        intent.putExtra(EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG, ActivityPlayerFlowConfig(config.playerItems, config.startIndex, config.planThumbId, sessionGuid))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Moves one page forward with a smooth scroll. On the last page it does nothing: with 5 items
     * and current item 4, the next position 5 is not below 5.
     */
    override fun markActivityDone() {
        val nextItemPosition = findViewById<ViewPager2>(R.id.activity_details_pager).currentItem + 1
        if (nextItemPosition < getPlayerItems().size) {
            findViewById<ViewPager2>(R.id.activity_details_pager).setCurrentItem(nextItemPosition, true)
        }
    }

    /**
     * The timeline button gets the undone icon in the neutral colour. On the visible page the
     * level icon and value hide, and the done checkmark and text show. onAnimationEnd is invoked
     * only from the sparkles listener, so it runs only when shouldAnimate is true and a page
     * fragment exists. The `it.view!!` reads throw if the page's view is not created.
     */
    override fun showDone(shouldAnimate: Boolean, onAnimationEnd: () -> Unit) {
        // Switch button icon to unchecked.
        val view = findViewById<ActivityPlayerTimelineView>(R.id.player_timeline)
        UIExtensionsUtils.makeVisible(view.findViewById<ImageView>(R.id.checkmark_button))
        view.findViewById<ImageView>(R.id.checkmark_button).setImageResource(R.drawable.ic_undone_outline_circle)
        view.findViewById<ImageView>(R.id.checkmark_button).setColorFilter(ContextCompat.getColor(this, R.color.neutral), PorterDuff.Mode.SRC_ATOP)

        getCurrentPageFragment()?.let {
            UIExtensionsUtils.makeInvisible(it.view!!.findViewById<View>(R.id.level_icon))
            UIExtensionsUtils.makeInvisible(it.view!!.findViewById<View>(R.id.level_value))

            if (shouldAnimate) {
                UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.done_checkmark))
                it.view!!.findViewById<ImageView>(R.id.done_checkmark).alpha = 0f
                it.view!!.findViewById<ImageView>(R.id.done_checkmark).scaleX = 0.5f
                it.view!!.findViewById<ImageView>(R.id.done_checkmark).scaleY = 0.5f

                UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.sparkles))
                it.view!!.findViewById<ImageView>(R.id.sparkles).scaleX = 0f
                it.view!!.findViewById<ImageView>(R.id.sparkles).scaleY = 0f
                it.view!!.findViewById<ImageView>(R.id.sparkles).alpha = 1f

                // The checkmark grows from half size and alpha 0 to full over DONE_CHECK_IN_ANIM
                // (400 ms) after 250 ms. OvershootInterpolator(3f) makes it pass full size briefly
                // before it settles.
                it.view!!.findViewById<ImageView>(R.id.done_checkmark).animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(DONE_CHECK_IN_ANIM.toLong())
                        .setInterpolator(OvershootInterpolator(3f))
                        .setStartDelay(250L)
                        .start()
                UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.done_text))

                // The sparkles start at scale 0 and alpha 1, then expand to 1.8 while fading out
                // over 800 ms, starting at 300 ms, so they burst just behind the checkmark.
                it.view!!.findViewById<ImageView>(R.id.sparkles).animate()
                        .alpha(0f)
                        .scaleX(1.8f)
                        .scaleY(1.8f)
                        .setDuration((DONE_CHECK_IN_ANIM * 2).toLong())
                        .setInterpolator(DecelerateInterpolator())
                        .setStartDelay(300L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Calls the callback passed to showDone, not this listener method:
                                // the no-argument call matches the function-type parameter, while
                                // the override takes an Animator.
                                onAnimationEnd()
                            }
                        })
                        .start()
            } else {
                UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.done_checkmark))
                UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.done_text))
            }
        }
    }
    /**
     * The reverse of showDone without animation: the button goes back to the done icon in the
     * positive colour, and the page's level icon and value return while the done marks hide.
     */
    override fun hideDone() {
        // Switch button to checkmark
        val view = findViewById<ActivityPlayerTimelineView>(R.id.player_timeline)
        UIExtensionsUtils.makeVisible(view.findViewById<ImageView>(R.id.checkmark_button))
        view.findViewById<ImageView>(R.id.checkmark_button).setImageResource(R.drawable.ic_done_outline_circle)
        view.findViewById<ImageView>(R.id.checkmark_button).setColorFilter(ContextCompat.getColor(this, R.color.positive), PorterDuff.Mode.SRC_ATOP)

        getCurrentPageFragment()?.let {
            UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.level_icon))
            UIExtensionsUtils.makeVisible(it.view!!.findViewById<View>(R.id.level_value))
            UIExtensionsUtils.makeInvisible(it.view!!.findViewById<View>(R.id.done_checkmark))
            UIExtensionsUtils.makeInvisible(it.view!!.findViewById<View>(R.id.done_text))
        }

    }

    /**
     * Does nothing without a current page. With a page, the video plays only when the page
     * presenter has an activityInfo and hasVideo returns true.
     */
    override fun startVideoPlayback() {
        getCurrentPageFragment()?.let {
            val pagePresenter = it.presenter
            if (pagePresenter.activityInfo != null && pagePresenter.hasVideo()) {
                pagePresenter.view.playVideo()
            }
        }
    }

    /**
     * Builds two or three labeled values for setLabeledValues, and with them the bar style: 4 for
     * reps sets, 5 for timed sets. Example: setNumber 2, totalSets 4, a REPS set of 12 and weight
     * shown gives "2/4" sets, "12" reps and the weight. Three values show child 2 of the details
     * container.
     */
    override fun showStrengthSet(setNumber: Int, totalSets: Int, currentSet: StrengthSet, weightIsVisible: Boolean) {
        val values = mutableListOf<LabeledValue>()

        // Quantity 2 always selects the plural "sets" label, whatever totalSets is;
        // capitalizeFirst then upper-cases its first letter.
        val setLabel = ExtensionsUtils.capitalizeFirst(UIExtensionsUtils.getPluralString(resources, R.plurals.sets_only_text, 2))
        values.add(LabeledValue("$setNumber/$totalSets", setLabel))

        val primaryLabel: Int
        if (currentSet.type == SetType.REPS) {
            primaryLabel = R.string.reps_as_text_short
            setProgressStyle(4)
        } else {
            primaryLabel = R.string.second_short
            setProgressStyle(5)
        }
        values.add(LabeledValue(currentSet.amount.toString(), resources.getString(primaryLabel)))

        if (weightIsVisible) {
            val weightValue = currentSet.weight.toDisplayString()
            val secondaryLabel = currentSet.weight.unit.nameResId
            values.add(LabeledValue(weightValue, resources.getString(secondaryLabel)))
        }

        setLabeledValues(values)
    }

    /**
     * Always switches to style 5 (linear, 1000 ms, primary). It shows the duration in the
     * VERY_SHORT format, plus "value unit" speed when velocityIsVisible is true.
     */
    override fun showCardioStats(duration: Duration, velocity: Velocity, velocityIsVisible: Boolean) {
        val values = mutableListOf<LabeledValue>()

        setProgressStyle(5)

        val durationString = durationFormatter.format(duration, DurationFormatter.DurationFormat.VERY_SHORT)
        values.add(LabeledValue(durationString, resources.getString(R.string.duration)))

        if (velocityIsVisible) {
            val unit = getString(velocity.unit.nameResId)
            val value = "${velocity.value} $unit"
            values.add(LabeledValue(value, resources.getString(R.string.speed)))
        }

        setLabeledValues(values)
    }

    /**
     * Boxes that are not yet visible are first given the max heart rate and the reading and made
     * visible; then each box shows the reconnecting state.
     */
    override fun showHeartRateBoxesReconnecting(heartRate: Int) {
        forEachHeartRateBox(listOf<HeartRateBoxView>(
                findViewById<HeartRateBoxView>(R.id.details_heart_rate_box),
                findViewById<HeartRateBoxView>(R.id.player_controls_heart_rate_box)
        ), heartRate) { box ->
            box.showReconnectingState()
        }
    }

    /**
     * A click listener is set on each call, replacing the previous one. Every box opens the same
     * zone-info fragment.
     */
    override fun showHeartRateBoxes(heartRate: Int) {
        forEachHeartRateBox(listOf<HeartRateBoxView>(
                findViewById<HeartRateBoxView>(R.id.details_heart_rate_box),
                findViewById<HeartRateBoxView>(R.id.player_controls_heart_rate_box)
        ), heartRate) { box ->
            box.showHeartRate(heartRate)
            box.setOnClickListener {
                heartRateZoneInfoFragment.show(supportFragmentManager, heartRateZoneInfoFragment.tag)
            }
        }
    }

    /**
     * GONE is not VISIBLE, so the next show call runs the setup in forEachHeartRateBox again.
     */
    override fun hideHeartRateBoxes() {
        UIExtensionsUtils.makeGone(findViewById<HeartRateBoxView>(R.id.player_controls_heart_rate_box))
        UIExtensionsUtils.makeGone(findViewById<HeartRateBoxView>(R.id.details_heart_rate_box))
    }

    /**
     * The timer text is set on both boxes, whether or not they are visible.
     */
    override fun showHeartRateDuration(durationFormatted: String) {
        listOf<HeartRateBoxView>(
                findViewById<HeartRateBoxView>(R.id.details_heart_rate_box),
                findViewById<HeartRateBoxView>(R.id.player_controls_heart_rate_box)
        ).forEach { box ->
            box.setTimerText(durationFormatted)
        }
    }

    /**
     * Sets the given style, then passes setProgressWithAnimation a block that stops playback and
     * advances the playlist.
     */
    override fun animateRemainingProgress(remainingTime: Float, progressStyle: Int) {
        setProgressStyle(progressStyle)
        animateProgress(remainingTime) {
            val controller = presenter.controlsPresenter.activityPlayerController
            controller.stopPlayback()
            controller.advancePlaylist()
        }
    }

    /**
     * Fades the inner value in (200 ms, after 400 ms) if it is not fully opaque. It shows the
     * text, with each colon spanned, and moves the bar to the percentage. Example: "1:05" has one
     * colon at index 1, spanned over [1, 2).
     */
    override fun setRemainingValue(remainingValueText: String, percentage: Float) {
        Logger.d("Player | $remainingValueText | $percentage%")
        if (findViewById<AppCompatTextView>(R.id.progress_bar_inner_value).alpha < 1f) {
            findViewById<AppCompatTextView>(R.id.progress_bar_inner_value).animate()
                    .alpha(1f)
                    .setDuration(200L)
                    .setStartDelay(400L).start()
        }

        if (remainingValueText.contains(":")) {

            // Adjust the spacing around every ":"
            val indexesOfColons = mutableListOf<Int>()
            remainingValueText.forEachIndexed { index, character ->
                if (character.toString() == ":") {
                    indexesOfColons.add(index)
                }
            }

            val textToDisplay = SpannableStringBuilder(remainingValueText)
            indexesOfColons.forEach { indexOfColon ->
                textToDisplay.setSpan(ColonSpacingSpan(), indexOfColon, indexOfColon + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            findViewById<AppCompatTextView>(R.id.progress_bar_inner_value).setText(textToDisplay, TextView.BufferType.SPANNABLE)
        } else {
            findViewById<AppCompatTextView>(R.id.progress_bar_inner_value).text = remainingValueText
        }

        // Only exactly 100f triggers the completion path; 99.9 just moves the bar. On completion
        // the playlist advances unless the next item is a rest item. With currentIndex 3 of 4
        // items, getOrNull(4) is null, null is not a rest item, so the playlist advances.
        if (percentage == 100f) {
            animateProgress(percentage) {
                val controlsPresenter = presenter.controlsPresenter

                val playlist = controlsPresenter.playlist
                val isNextItemNoRest = playlist.items.getOrNull(playlist.currentIndex + 1) !is ActivityRestPlaylistItem

                if (isNextItemNoRest) {
                    controlsPresenter.activityPlayerController.advancePlaylist()
                }
            }
        } else {
            setProgress(this, percentage)
        }
    }

    /**
     * The details container's children are alternative layouts indexed by value count: child i is
     * shown only when there are i+1 values, and every other child is made invisible. An empty list
     * hides them all. Rows index straight into the list, so a shown child must not have more rows
     * than there are values.
     */
    fun setLabeledValues(labeledValues: List<LabeledValue>) {
        val detailsContainer = findViewById<FrameLayout>(R.id.activity_details_container)

        detailsContainer.children.forEachIndexed { i, frameLayout ->
            if (labeledValues.size == i + 1) {
                UIExtensionsUtils.makeVisible(frameLayout)
                (frameLayout as LinearLayout).children.forEachIndexed { labelIndex, linearLayout ->
                    linearLayout.findViewById<AppCompatTextView>(R.id.value).text = labeledValues[labelIndex].value
                    linearLayout.findViewById<AppCompatTextView>(R.id.label).text = labeledValues[labelIndex].label
                }
            } else {
                UIExtensionsUtils.makeInvisible(frameLayout)
            }
        }
    }

    /**
     * Picks style 4 for reps and 5 otherwise, resets the bar to its floor, and fades out the state
     * title without moving the activity title. It also hides the details and fades the done button
     * in if it is hidden.
     */
    override fun showActivityStart(selectedItem: ActivityPlaylistItem) {
        if (selectedItem.activityInfo.activity!!.setType == SetType.REPS) {
            setProgressStyle(4)
        } else {
            setProgressStyle(5)
        }
        setProgress(this, 0f)

        hideStateTitle(false)
        hideDetailsContainer()
        animateActivityTitle()
    }

    /**
     * Each item type gets its own bar style and stats. Rest fills the bar neutrally and shows the
     * rest screen. Cardio publishes through the injected bus instance, while strength publishes
     * through the class-level strengthItemSubject. Strength sets are zero-based in the item and
     * shown one-based, so setIndex 0 of 3 shows "1/3".
     */
    override fun showPlaylistItem(previousItem: ActivityPlaylistItem, currentItem: ActivityPlaylistItem, position: Int) {
        val activityInfo = currentItem.activityInfo
        when (currentItem) {
            is ActivityRestPlaylistItem -> {
                setProgressStyle(1)
                setProgress(this, 100f)
                showRestItem(currentItem)
            }
            is CardioActivityPlaylistItem -> {
                hideRestOverlay()
                setProgressStyle(1)
                setProgress(this, 0f)
                activityPlayerBus.publishCardioItem(currentItem)
                showCardioStats(activityInfo.activity!!.duration, activityInfo.activity!!.velocity, activityInfo.definition.hasDistance)
                hideStateTitle(false)
                hideDetailsContainer()
                if (currentItem.activityInfo.definition.hasVideo) {
                    startVideoPlayback()
                }
            }
            is StrengthActivityPlaylistItem -> {
                hideRestOverlay()
                setProgressStyle(1)
                setProgress(this, 0f)
                ActivityPlayerBus.strengthItemSubject.onNext(currentItem)
                val setIndex = currentItem.setIndex
                val totalSets = activityInfo.activity!!.sets.size
                val set = activityInfo.activity!!.getStrengthSet(setIndex)
                showStrengthSet(setIndex + 1, totalSets, set!!, activityInfo.definition.usesWeights)
                hideStateTitle(false)
                hideDetailsContainer()
                // A reps-based strength item starts video when it follows a rest item, and any
                // item whose definition has video starts it too.
                if ((currentItem.activityInfo.isRepsBased() && previousItem is ActivityRestPlaylistItem) ||
                        currentItem.activityInfo.definition.hasVideo) {
                    startVideoPlayback()
                }
            }
        }
        // Only when the two items carry different ActivityInfo does the old page's video stop and
        // the pager jump, unanimated, to the given position; moving between sets of the same
        // activity keeps the page.
        if (previousItem.activityInfo != currentItem.activityInfo) {
            getCurrentPageFragment()?.presenter?.stopVideo()
            findViewById<ViewPager2>(R.id.activity_details_pager).setCurrentItem(position, false)
        }
    }

    override fun showActivityDefinition(definition: ActivityDefinition) {
        navigator.openActivityInstructions(definition)
    }

    /**
     * Despite its name, the number is used as a pager index; the timeline passes a player-item
     * index here.
     */
    override fun showSetNumber(setNumber: Int) {
        findViewById<ViewPager2>(R.id.activity_details_pager).setCurrentItem(setNumber, true)
    }

    override fun showTimestampInfo() {
        val button = findViewById<ActivityPlayerTimelineView>(R.id.player_timeline)
            .findViewById<ImageView>(R.id.checkmark_button)
        // INVISIBLE hides the checkmark button but keeps its space in the timeline.
        UIExtensionsUtils.makeInvisible(button)
    }

    /**
     * Shows the "Up next" state: the title moves, the overlay rises to half opacity, the done
     * button fades in if hidden, and the next item's name and stats are shown. The bar then
     * switches to style 6 (linear, 1000 ms, neutral).
     */
    override fun showRestItem(restItem: ActivityRestPlaylistItem) {
        animateTitleUp()

        findViewById<View>(R.id.rest_overlay).animate()
                .alpha(0.5f)
                .setStartDelay(0L)
                .setDuration(200L).start()
        animateActivityTitle()
        findViewById<BrandAwareTextView>(R.id.state_title).text = resources.getString(R.string.activity_player_up_next)

        val nextItem = restItem.nextItem
        val activityInfo = nextItem.activityInfo
        val activityName: String = activityInfo.definition.name

        findViewById<TextView>(R.id.activity_title).text = activityName

        when (nextItem) {
            is CardioActivityPlaylistItem -> {
                showCardioStats(activityInfo.activity!!.duration, activityInfo.activity!!.velocity, activityInfo.definition.hasDistance)
            }
            is StrengthActivityPlaylistItem -> {
                val setIndex = nextItem.setIndex

                val set = activityInfo.activity!!.getStrengthSet(setIndex)
                // A null set is reported through Logger.recordException, with the user id, index,
                // set count, instance id and planned timestamp (0 when absent).
                if (set == null) {
                    val message = "Set for next playlist item is null - user id : ${userDetails.userId} - index : $setIndex - amount : ${activityInfo.activity!!.sets.size} - id : ${activityInfo.activity?.activityInstanceId
                            ?: 0L} - planner for : ${activityInfo.activity?.timestamp?.getMillis() ?: 0L}"
                    Logger.recordException(NullPointerException(message))
                }

                showStrengthSet(setIndex + 1, activityInfo.activity!!.sets.size, set!!, activityInfo.definition.usesWeights)
            }
        }
        findViewById<FrameLayout>(R.id.activity_details_container).animate()
                .alpha(1f)
                .setDuration(200L)


        // Set after the stats, so it overrides the style 4 or 5 that showStrengthSet or
        // showCardioStats just chose.
        setProgressStyle(6)
    }

    override fun postDelayedPageAction() {
        // Runs the ActivityPlayerUiRunnable on the pager after an 800 ms delay.
        findViewById<ViewPager2>(R.id.activity_details_pager).postDelayed(ActivityPlayerUiRunnable(this, 3), 800L)
    }

    /**
     * Reports the auto-play flag from the launch Intent, false when absent.
     */
    override fun isActive(): Boolean {
        return autoPlay
    }

    /**
     * Used by onCreate and by showActiveState, which restores the listener that showCountdownState
     * removes.
     */
    fun setupBackArrow() {
        findViewById<ImageView>(R.id.toolbar_icon).setImageResource(R.drawable.ic_arrow_back_black_24dp)
        UIExtensionsUtils.setOnDebouncedClickListener(findViewById<ImageView>(R.id.toolbar_icon)) {
            finish()
        }
    }

    /**
     * Acts only when the done button is fully transparent, as after showCountdownState. While a
     * fade-in is running, alpha is between 0 and 1, so a repeat call does not restart it.
     */
    fun animateActivityTitle() {
        if (findViewById<BrandAwareImageView>(R.id.player_done_button).alpha == 0f) {
            findViewById<BrandAwareImageView>(R.id.player_done_button).animate()
                    .alpha(1f)
                    .setDuration(200L)
                    .withEndAction(ActivityPlayerUiRunnable(this, 0)).start()
        }
    }

    fun hideDetailsContainer() {
        // Details Container
        findViewById<FrameLayout>(R.id.activity_details_container).animate()
            .alpha(0f)
            .setDuration(200L)
    }

    /**
     * The optional title move runs in withStartAction, so it starts together with the 200 ms fade.
     */
    fun hideStateTitle(shouldAnimateTitleUp: Boolean) {
        findViewById<BrandAwareTextView>(R.id.state_title).animate()
                .alpha(0f)
                .withStartAction {
                    if (shouldAnimateTitleUp) {
                        animateTitleUp()
                    }
                }
                .setStartDelay(0L)
                .setDuration(200L).start()
    }

    fun hideRestOverlay() {
        findViewById<View>(R.id.rest_overlay).animate()
                .alpha(0f)
                .setStartDelay(0L)
                .setDuration(200L).start()
    }

    /**
     * Sets the title's translationY to 10 dp (positive Y is downward) and its scale to 1 over 200
     * ms, with an ActivityPlayerUiRunnable as the start action.
     */
    fun animateTitleUp() {
        findViewById<TextView>(R.id.activity_title).animate()
            .translationY(UIExtensionsUtils.intDpToPx(10, this).toFloat())
            .scaleX(1f)
            .scaleY(1f)
            .withStartAction(ActivityPlayerUiRunnable(this, 1))
            .setStartDelay(0L)
            .setDuration(200L).start()
    }

    /**
     * Codes: 1 neutral 100 ms, 2 neutral 800 ms, 3 neutral 600 ms, 4 primary 800 ms, 5 primary
     * linear 1000 ms, 6 neutral linear 1000 ms, 7 primary 400 ms, 8 neutral 400 ms. Non-linear
     * codes use accelerate-decelerate. Any other code leaves the bar unchanged. Callers set the
     * style before moving the bar, because it decides how that move animates.
     */
    fun setProgressStyle(style: Int) {
        when (style) {
            1 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = AccelerateDecelerateInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 100L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getNeutralGradient()
            }

            2 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = AccelerateDecelerateInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 800L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getNeutralGradient()
            }

            3 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = AccelerateDecelerateInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 600L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getNeutralGradient()
            }

            4 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = AccelerateDecelerateInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 800L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getProgressColors()
            }

            5 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = LinearInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 1000L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getProgressColors()
            }

            6 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = LinearInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 1000L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getNeutralGradient()
            }

            7 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = AccelerateDecelerateInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 400L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getProgressColors()
            }

            8 -> {
                findViewById<CircularProgressBar>(R.id.progress_bar).interpolator = AccelerateDecelerateInterpolator()
                findViewById<CircularProgressBar>(R.id.progress_bar).animationDuration = 400L
                findViewById<CircularProgressBar>(R.id.progress_bar).gradient = getNeutralGradient()
            }

            else -> {}
        }
    }

    /**
     * Clamps to the range 0.01 to 100 before animating: 0 becomes 0.01 and 120 becomes 100. The
     * action is handed to setProgressWithAnimation unchanged.
     */
    fun animateProgress(percentage: Float, action: () -> Unit) {
        findViewById<CircularProgressBar>(R.id.progress_bar).setProgressWithAnimation(
                ExtensionsUtils.clamp(percentage, 0.01f, 100f),
                action
        )
    }

    /**
     * Same as animateProgress with an empty action, on whichever activity is passed; every call
     * here passes this.
     */
    fun setProgress(activity: ActivityPlayerActivity, percentage: Float) {
        activity.animateProgress(percentage) {}
    }

    /**
     * A box that is not VISIBLE gets the user's current max heart rate and the reading before it
     * is shown, so it never appears empty. The block then runs for every box, hidden or not.
     */
    fun forEachHeartRateBox(boxes: List<HeartRateBoxView>, heartRate: Int, block: (HeartRateBoxView) -> Unit) {
        boxes.forEach { box ->
            if (box.visibility != View.VISIBLE) {
                box.setMaxHeartRate(userDetails.currentMaxHeartRate)
                box.showHeartRate(heartRate)
                UIExtensionsUtils.makeVisible(box)
            }
            block(box)
        }
    }

    /**
     * Adds the pager's screen Y, the status bar height and the screen width times 0.76 times
     * percentage, subtracts 8 dp, then truncates. Example: Y 200, status bar 60, width 1080,
     * percentage 1 and 8 dp = 24 px give 200 + 60 + 820.8 - 24 = 1056.8, so the result is 1056.
     */
    fun computeSheetOffset(percentage: Float): Int {
        val statusBarHeight = resources.getStatusBarHeight()
        val pagerHeight = UIExtensionsUtils.getScreenY(findViewById<ViewPager2>(R.id.activity_details_pager))
        return ((pagerHeight + statusBarHeight + displayMetrics.widthPixels * ActivityPlayerActivity.Companion.ASPECT_RATIO * percentage - UIExtensionsUtils.intDpToPx(
            8,
            this
        ))).toInt()
    }

    /**
     * Null when the pager has no current page fragment. The nullable cast throws
     * ClassCastException if the fragment is of another type.
     */
    override fun getCurrentPageFragment(): ActivityPlayerPageFragment? {
        return findViewById<ViewPager2>(R.id.activity_details_pager)
            .getCurrentPageFragment(supportFragmentManager) as ActivityPlayerPageFragment?
    }

    /**
     * One page per player item. Each page's bundle carries the item's local id and definition id,
     * or -1 when null, plus the shared detail flow config.
     */
    inner class ActivityDetailViewPagerAdapter : FragmentStateAdapter(this@ActivityPlayerActivity) {
        override fun getItemCount(): Int = getFlowConfig().playerItems.size

        override fun createFragment(position: Int): Fragment {
            val playerItem = getFlowConfig().playerItems[position]
            // Missing ids are passed as -1, which the page reads as absent.
            val localId = playerItem.localId ?: -1L
            val definitionId = playerItem.activityDefinitionRemoteId ?: -1L
            val flowConfig = detailFlowConfig

            val bundle = Bundle().apply {
                putLong(EXTRA_ACTIVITY_LOCAL_ID, localId)
                putLong(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, definitionId)
                putSerializable(EXTRA_ACTIVITY_FLOW_CONFIG, flowConfig)
            }

            return ActivityPlayerPageFragment().apply {
                arguments = bundle
            }
        }
    }

    companion object {
        /**
         * The three public keys name the page fragment's bundle arguments; the two private keys
         * are read only from this activity's Intent.
         */
        val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        private val EXTRA_ACTIVITY_DETAIL_AUTO_PLAY = "extra_activity_detail_auto_play"
        private val EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG = "extra_activity_player_flow_config"

        /**
         * Width-to-height factor in computeSheetOffset; the screen width times this times
         * percentage is the height term.
         */
        private val ASPECT_RATIO = 0.76f

        /**
         * Milliseconds for the done checkmark's grow-in; the sparkles take twice this, 800 ms.
         */
        private val DONE_CHECK_IN_ANIM = 400
    }
}
