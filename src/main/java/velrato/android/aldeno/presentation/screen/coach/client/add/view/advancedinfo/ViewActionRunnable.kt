/*
 * Runs one of several UI actions on a target object passed in as Any, with the action picked by an
 * integer code. Callers build it with a target and a code and hand it to a view queue such as
 * postDelayed, so the work runs later on the UI thread. Each branch casts the target to one
 * screen, widget, presenter or view holder type. It then finds the views it needs by id and
 * changes scroll position, focus, layout sizes, padding or listeners. The code and the target type
 * must match, or the cast throws ClassCastException. Codes 0 to 10 have their own branches, and
 * any other code is treated as a NavigationItemView action.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.circlepageindicator.CirclePageIndicator
import velrato.android.common.presentation.widget.resizableviewpager.ResizableViewPager
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.aldeno.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.aldeno.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationItemView
import velrato.android.aldeno.pro.teamwave.R

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * target must be an instance of the type that the branch for action expects; no state is kept
 * between runs.
 */
class ViewActionRunnable(private val target: Any, private val action: Int): Runnable {

    override fun run() {
        when (action) {
            // Scrolls vertically to the bank form's top edge within its parent and keeps x at 0.
            0 -> (target as AddClientAdvancedInfoFragment).apply { (target.view?.findViewById<ScrollView>(R.id.scrollview) as ScrollView).smoothScrollTo(0, (target.view?.findViewById<CoachClientBankForm>(R.id.bank_form) as CoachClientBankForm).top) }
            /**
             * Focuses the message input field and shows the soft keyboard
             */
            1 -> (target as ComposeNoteActivity).apply {
                target.findViewById<EditText>(R.id.message).requestFocus()
                // Asks the window to show the soft keyboard when input focus is given, after the
                // message field has taken focus.
                target.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                val imm =
                    target.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput flips the current keyboard state, so it opens the keyboard only
                // if it is hidden at this point.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
            // All the work is handed over to the presenter.
            2 -> (target as ConnectionOverviewPresenter).updateView()
            3-> (target as CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder).apply {
                // Each run installs a new listener and replaces any earlier one on the spinner.
                target.itemView.findViewById<AppCompatSpinner>(R.id.content_type_selector).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // The spinner lists the content types in their declared order.
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The spinner position is used directly as the enum ordinal, so position 0
                        // selects the first ContentType constant.
                        target.getPresenter().onContentTypeSelected(SocialUpdateRequester.ContentType.values()[position])
                    }

                    // An empty selection leaves the presenter as it is.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
            4 -> (target as ProgressOverviewActivity).apply {
                // Index 1 is the pager's second page.
                target.findViewById<ViewPager>(R.id.pager).setCurrentItem(1)
            }
            5 -> (target as ScheduleEventDetailActivity).apply {
                // Shows the bluetooth device not-in-range message through the activity's notify
                // call.
                target.showNotify(target.getString(R.string.bluetooth_device_not_in_range))
            }
            /**
             * Sizes the empty spacing to the scroll view height that is left over by the visible settings items
             */
            6 -> (target as SettingsActivity).apply {
                // Only visible items count; GONE or INVISIBLE ones add 0. Measured heights are
                // used, so this is only meaningful after a layout pass.
                val visibleItems = listOf<View>(
                        target.findViewById(R.id.dev_settings),
                        target.findViewById(R.id.account_settings),
                        target.findViewById(R.id.player_settings),
                        target.findViewById(R.id.notification_settings),
                        target.findViewById(R.id.devices_connections_settings),
                        target.findViewById(R.id.privacy_settings),
                        target.findViewById(R.id.help_settings),
                        target.findViewById(R.id.access_settings),
                        target.findViewById(R.id.sync_settings),
                        target.findViewById(R.id.logout_settings),
                        target.findViewById(R.id.app_version)
                ).filter {
                    it.visibility == View.VISIBLE
                }.map {
                    it.measuredHeight
                }.sum()
                // For example, scroll view 2000 px, visible items 1200 px and navigation bar 100
                // px give 700 px of spacing.
                val maxHeight = target.findViewById<NestedScrollView>(R.id.scroll_view).measuredHeight - visibleItems - UIExtensionsUtils.getNavigationBarHeight(target)
                val params = target.findViewById<Space>(R.id.empty_spacing).layoutParams as ConstraintLayout.LayoutParams
                // If the items already fill the scroll view, the negative result is clamped to 0.
                params.height = maxHeight.coerceAtLeast(0)
                // The params are assigned back so that the view requests a new layout with the new
                // height.
                target.findViewById<Space>(R.id.empty_spacing).layoutParams = params
            }
            /**
             * Renders the confetti burst and plays its audio
             */
            7 -> (target as TrainingSummaryActivity).apply {
                val metrics = DisplayMetrics()
                // Reads the default display's size in pixels; only the width is used, to centre
                // the burst.
                target.windowManager.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels

                // The burst starts from a band centred horizontally, from half the width minus 32
                // dp to half the width plus 32 dp. With a 1080 px width and 96 px for 32 dp, that
                // is x 444 to 636. Vertically it spans 16 dp to 30 dp below the guideline's y. It
                // emits 150 particles at once, in the theme's primary and accent colours, in any
                // direction.
                target.findViewById<KonfettiView>(R.id.confetti)
                    .build()
                    .addColors(target.primaryColor.color, target.accentColor.color)
                    .setDirection(0.0, 360.0)
                    .setSpeed(6f, 12f)
                    .setFadeOutEnabled(true)
                    .addShapes(Shape.Square, Shape.Circle)
                    .addSizes(Size(12))
                    .setPosition((width / 2 - target.dimensionConverter.dpToPx(32f)).toFloat(), (width / 2 + target.dimensionConverter.dpToPx(32f)).toFloat(), target.findViewById<Guideline>(R.id.guideline).y + UIExtensionsUtils.intDpToPx(16, target), target.findViewById<Guideline>(R.id.guideline).y + UIExtensionsUtils.intDpToPx(30, target))
                    .burst(150)

                target.activityAudioPlayer.also {
                    // Stops any current playback first, so the new sound does not overlap it.
                    it.stop()
                    // The sound plays unless the sound.effects preference is stored as false; a
                    // missing key counts as true.
                    if (VelratoAppBase.prefs().getBoolean("sound.effects", true)) {
                        it.playAsset(it.mediaPlayer, it.getContext().getString(R.string.assetpath_audio_orchestra))
                    }
                }
                // The summary is shown only after the burst and the audio have started.
                target.showSummary()
            }
            /**
             * Sets up the header pager with its tab adapter and page indicator
             */
            8 -> (target as WorkoutDetailHeaderItemDelegateAdapter.ViewHolder).apply {
                // Turns off the pager's own saved-state handling.
                target.itemView.findViewById<ResizableViewPager>(R.id.view_pager).setSaveEnabled(false)
                val pager = target.itemView.findViewById<ResizableViewPager>(R.id.view_pager)
                // The tab adapter is set before the indicator is bound to this pager.
                pager.adapter = target.tabAdapter
                target.itemView.findViewById<CirclePageIndicator>(R.id.indicator).apply {
                    setFillColor(target.primaryColor.color)
                    setStrokeColor(target.primaryColor.color)
                    setViewPager(target.itemView.findViewById<ResizableViewPager>(R.id.view_pager))
                    // The indicator starts on the first page.
                    setCurrentItem(0)
                }
            }
            /**
             * Lets the list wrap its content height
             */
            9 -> (target as CalendarDayPageFragment).apply {
                // The fragment may have no view; in that case nothing happens.
                val verticalTimelineView = target.view?.findViewById<RecyclerView>(R.id.list)
                verticalTimelineView?.let {
                    it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // A new layout pass is requested so that the changed height takes effect.
                    verticalTimelineView.requestLayout()
                }
            }
            /**
             * Sets the cover image height, minus the list position and the card spacing,
             * as top padding of the list and the scroll view
             */
            10 -> (target as HeaderImageViewActivity).apply {
                // Uses measured and placed values, so it must run after layout. For example, a 600
                // px cover, a list at y 200 and 16 px card spacing give 384 px. The list y is a
                // float, and toInt below drops the fraction.
                val distanceBetweenImageAndIcon =
                    (target.findViewById<ImageView>(R.id.cover_image).measuredHeight) - target.findViewById<RecyclerView>(R.id.list).y - target.resources.getDimensionPixelSize(R.dimen.workout_card_spacing)
                target.findViewById<RecyclerView>(R.id.list).apply {
                    // Only the top padding changes; the other three paddings keep their current
                    // values.
                    setPadding(paddingLeft, distanceBetweenImageAndIcon.toInt(), paddingRight, paddingBottom)
                }
                target.findViewById<NestedScrollView>(R.id.scroll_view).apply {
                    // The scroll view gets the same top padding as the list.
                    setPadding(paddingLeft, distanceBetweenImageAndIcon.toInt(), paddingRight, paddingBottom)
                }
            }
            /**
             * Sets the visibility as GONE if the icon height is smaller than minimum height
             * The minimum height is set in the app dimen resources file
             */
            else -> (target as NavigationItemView).apply {
                // getDimension gives the resource value in pixels as a float.
                val minimumIconSize = target.resources.getDimension(R.dimen.min_navigation_icon_size)
                // The icon's current laid-out height is used, so an icon that has not been laid
                // out yet (height 0) is also hidden.
                if (target.findViewById<ImageView>(R.id.navigation_icon).height < minimumIconSize) {
                    UIExtensionsUtils.setGone(target.findViewById(R.id.navigation_icon))
                }
            }
        }
    }

}
