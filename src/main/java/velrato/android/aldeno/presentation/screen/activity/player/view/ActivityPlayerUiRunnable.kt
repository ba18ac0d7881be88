/*
 * Runs one of five UI jobs on the player activity, picked by the mode given at construction; any
 * other mode does nothing. The sheet job looks up the sheet's ThreePhaseBottomSheetBehavior and
 * stores it on the activity. It then sizes the collapsed height and the sheet container's top
 * margin from measured views and the activity's progress, pads views for the navigation bar and
 * installs SheetBottomCallback. It reads measured heights, so it must run after layout, e.g.
 * posted to a view.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.setSelectableBackground
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.aldeno.pro.teamwave.R

class ActivityPlayerUiRunnable(
    private val activity: ActivityPlayerActivity,
    private val mode: Int
) : Runnable {

    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun run() {
        when (mode) {
            MODE_SCROLL_TO_TOP -> {
                activity.getCurrentPageFragment()?.scrollToTop()
            }
            // Shows the current page's controls and animates its video scale, using the activity's
            // progress when the sheet is hidden or 1.0f otherwise; without a current page nothing
            // happens.
            MODE_HIDE_CONTROLS -> {
                activity.getCurrentPageFragment()?.apply {
                    presenter.view.showPlayerControls()
                    val alpha = if (this@ActivityPlayerUiRunnable.activity.sheetHidden) {
                        this@ActivityPlayerUiRunnable.activity.progress
                    } else {
                        1.0f
                    }
                    animateVideoScale(alpha, false)
                }
            }
            MODE_TITLE_FADE_IN -> {
                activity.findViewById<BrandAwareTextView>(R.id.state_title)
                        .animate()
                        .alpha(1.0f)
                        .setDuration(200)
                        .setStartDelay(0)
                        .start()
            }
            MODE_SHEET_BEHAVIOR -> {
                var sheet = activity.findViewById<LinearLayout>(R.id.player_sheet)
                val params = sheet.layoutParams
                // Fails fast with IllegalArgumentException unless the sheet sits in a
                // CoordinatorLayout and carries a ThreePhaseBottomSheetBehavior; the steps below
                // use the stored behavior.
                if (params as? CoordinatorLayout.LayoutParams == null) {
                    throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
                } else {
                    val behavior = (params as CoordinatorLayout.LayoutParams).behavior
                    if (behavior as? ThreePhaseBottomSheetBehavior<*> == null) {
                        throw IllegalArgumentException("The view is not associated with BottomSheetBehaviorGoogleMapsLike")
                    } else {
                        activity.sheetBehavior = behavior as ThreePhaseBottomSheetBehavior<*>
                    }
                }
                val navigationBarHeight = getNavigationBarHeight(activity)
                var topShadowHeight = activity.findViewById<ImageView>(R.id.top_shadow).getMeasuredHeight()
                var timelineHeight = activity.findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).getMeasuredHeight()
                // Collapsed height stacks timeline, top shadow and navigation bar, e.g. 120 + 16 +
                // 48 = 184 px.
                activity.sheetBehavior.setCollapsedHeight(timelineHeight + topShadowHeight + navigationBarHeight)

                activity.sheetBehavior.apply {
                    fitToContents = true
                    skipCollapsed = true
                    initialOffset = 0
                    setState(4)
                }

                val topSheetMargin = activity.computeSheetOffset(
                    activity.progress
                )

                // Space left above the sheet: the container's measured height minus the sheet
                // offset for the current progress.
                var availableHeight: Int = activity.findViewById<CoordinatorLayout>(R.id.player_sheet_container)
                        .measuredHeight - topSheetMargin

                // When that space is under 85% of the screen width, progress is lowered and the
                // offset is recomputed from it; e.g. width 1000 and space 700 give 1 − (850 − 700)
                // / 760 ≈ 0.80. Otherwise the original offset is kept, so availableHeight holds a
                // top margin in both branches.
                if (availableHeight < activity.displayMetrics.widthPixels * 0.85f) {
                    activity.progress = 1f - ((activity.displayMetrics.widthPixels *
                            0.85f -
                            availableHeight) /
                            (activity.displayMetrics.widthPixels *
                                    0.76f
                                    ))
                    availableHeight = activity.computeSheetOffset(activity.progress)
                } else {
                    availableHeight = topSheetMargin
                }
                (activity.findViewById<CoordinatorLayout>(
                        R.id.player_sheet_container).layoutParams as ConstraintLayout.LayoutParams
                ).apply {
                    // Assigning layoutParams back makes the container lay out again with the new
                    // top margin.
                    topMargin = availableHeight
                }.also {
                    activity.findViewById<CoordinatorLayout>(
                            R.id.player_sheet_container).layoutParams = it

                }

                // The navigation bar height is added on top of the bottom padding already set.
                activity.findViewById<ConstraintLayout>(R.id.player_container)
                        .setPadding(
                                activity.findViewById<ConstraintLayout>(R.id.player_container).paddingLeft,
                                activity.findViewById<ConstraintLayout>(R.id.player_container).paddingTop,
                                activity.findViewById<ConstraintLayout>(R.id.player_container).paddingRight,
                                activity.findViewById<ConstraintLayout>(R.id.player_container).paddingBottom + navigationBarHeight
                        )


                // Bottom padding follows the sheet's peek height, or -1 when the peek height is
                // automatic.
                activity.findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).setPadding(
                        activity.findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).paddingLeft,
                        activity.findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).paddingTop,
                        activity.findViewById<HeartRateBoxView>(R.id.details_heart_rate_box).paddingRight,
                        if (activity.sheetBehavior.peekHeightAuto) -1 else activity.sheetBehavior.peekHeight
                )
                // The callback is attached last, after the sheet and margins are set up.
                activity.sheetBehavior.setBottomSheetCallback(
                        SheetBottomCallback(
                                activity
                        )
                )
            }
            MODE_DONE_BUTTON_INTERACTION -> {
                activity.findViewById<BrandAwareImageView>(R.id.player_done_button).isClickable = true
                setSelectableBackground(activity.findViewById<BrandAwareImageView>(R.id.player_done_button))
            }
        }
    }

    /**
     * Mode values are distinct, 0 to 4; a mode outside them makes run() do nothing.
     */
    companion object {
        const val MODE_SCROLL_TO_TOP = 3
        const val MODE_HIDE_CONTROLS = 4
        const val MODE_TITLE_FADE_IN = 1
        const val MODE_SHEET_BEHAVIOR = 2
        const val MODE_DONE_BUTTON_INTERACTION = 0
    }
}
