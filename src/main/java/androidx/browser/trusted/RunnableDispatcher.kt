/*
 * Runs one of many unrelated deferred actions, chosen by an integer selector fixed at
 * construction, so a single Runnable class can be posted in place of many small ones. Each branch
 * casts the stored target and argument to the types it expects and then calls into that target, so
 * the creator must pair each selector with objects of exactly those types or run() throws
 * ClassCastException. The branches share no state with one another; each reads and writes only its
 * own target and argument.
 */
package androidx.browser.trusted

import android.animation.AnimatorSet
import android.app.job.JobParameters
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.TouchDelegate
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.ContextCompat
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.LinearSmoothScroller

import com.brightcove.player.network.DownloadManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.config.DeviceCacheManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ParallelLinearLayoutManager
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.aldeno.domain.extensions.ExtensionsUtils
import velrato.android.aldeno.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubNameHeader
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServicesCard
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelAnimatorHandler
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelStateHandler
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.aldeno.pro.teamwave.R

/**
 * Runnable shared by several posted actions; [selector] picks the action that is run
 * with [target] and [argument].
 */
class RunnableDispatcher(
    val target: Any?,
    val argument: Any?,
    val selector: Int
) : Runnable {
    /**
     * Nothing is returned; every branch works only through side effects on its target, and a type
     * mismatch surfaces from the cast at the top of the branch rather than later.
     */
    override fun run() {
        // Any value outside 0 to 28, negatives included, reaches the else branch, so an unknown
        // selector is not ignored but runs the bank-form update if the types happen to fit.
        when (selector) {
            // Cases 0 to 5 pass both objects to a static helper on the target's class, so all of
            // their work happens inside that helper.
            0 -> {
                val pool = target as TrustedWebActivityServiceConnectionPool
                val uri = argument as Uri
                TrustedWebActivityServiceConnectionPool.a(pool, uri)
            }
            1 -> {
                val repository = target as CameraRepository
                val cameraInfo = argument as CameraInternal
                CameraRepository.b(repository, cameraInfo)
            }
            2 -> {
                val surface = target as DeferrableSurface
                val text = argument as String
                DeferrableSurface.a(surface, text)
            }
            3 -> {
                val clickAction = target as ViewTransition
                @Suppress("UNCHECKED_CAST")
                val viewsToChangeArray = argument as Array<View>
                ViewTransition.a(clickAction, viewsToChangeArray)
            }
            4 -> {
                val initializer = target as ProfileInstallerInitializer
                val appContext = argument as Context
                ProfileInstallerInitializer.a(initializer, appContext)
            }
            5 -> {
                val manager = target as DownloadManager
                val downloadId = argument as Long
                DownloadManager.e(manager, downloadId)
            }
            6 -> {
                target as JobInfoSchedulerService
                // Passing false as needsReschedule tells JobScheduler that the job is finished and
                // should not be run again.
                target.jobFinished(argument as JobParameters, false)
            }
            7 -> {
                target as AudioRendererEventListener.EventDispatcher
                argument as Format
                // The second argument to inputFormatChanged is always null here; case 9 uses the
                // same call shape for video.
                target.inputFormatChanged(argument, null)
            }
            8 -> {
                target as SphericalSurfaceView

                argument as SurfaceTexture
                // The old texture and surface are read before the fields are overwritten so they
                // can still be released after the replacement is in place.
                val oldSurfaceTexture = target.T1
                val oldSurface = target.U1
                target.T1 = argument
                // Each run wraps the incoming texture in a new Surface, so every call allocates
                // one Surface and frees the one before it.
                val surface = Surface(argument)
                target.U1 = surface
                val videoComponent = target.V1
                // When V1 is null the handover is skipped, but the new texture and surface are
                // still stored in T1 and U1.
                videoComponent?.b(surface)
                // Release comes last, after T1 and U1 already point at the new objects, so neither
                // field is left holding a released texture or surface.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            9 -> {
                target as VideoRendererEventListener.EventDispatcher
                argument as Format
                target.inputFormatChanged(argument, null)
            }
            10 -> {
                target as VideoRendererEventListener.EventDispatcher
                argument as Surface
                target.renderedFirstFrame(argument)
            }
            11 -> {
                target as DeviceCacheManager
                argument as Context?
                if (target.a == null && argument != null) {
                    target.a =
                        argument.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            12 -> {
                target as YouTubePlayerBridge
                argument as PlayerConstants.PlaybackQuality
                // Cases 12 to 16 share one pattern: each iterates the listeners held by target.a
                // and delivers the same value with target.a.instance as the source, so every
                // registered listener sees it in collection order.
                target.a.listeners.forEach {
                    it.onPlaybackQualityChange(target.a.instance, argument)
                }
            }
            13 -> {
                target as YouTubePlayerBridge
                argument as String
                target.a.listeners.forEach {
                    it.onVideoId(target.a.instance, argument)
                }
            }
            14 -> {
                target as YouTubePlayerBridge
                argument as PlayerConstants.PlaybackRate
                target.a.listeners.forEach {
                    it.onPlaybackRateChange(target.a.instance, argument)
                }
            }
            15 -> {
                target as YouTubePlayerBridge
                argument as PlayerConstants.PlayerState
                target.a.listeners.forEach {
                    it.onStateChange(target.a.instance, argument)
                }
            }
            16 -> {
                target as YouTubePlayerBridge
                argument as PlayerConstants.PlayerError
                target.a.listeners.forEach {
                    it.onError(target.a.instance, argument)
                }
            }
            17 -> {
                target as WebViewYouTubePlayer
                // The rate is mapped to a float and run in the page as JavaScript; RATE_1_5 yields
                // javascript:setPlaybackRate(1.5) and UNKNOWN falls back to 1.0. The when names
                // every constant, so it compiles as an expression without an else.
                argument as PlayerConstants.PlaybackRate
                (target as WebView).loadUrl(
                    "javascript:setPlaybackRate(${
                        when (argument) {
                            PlayerConstants.PlaybackRate.RATE_0_25 -> 0.25f
                            PlayerConstants.PlaybackRate.RATE_0_5 -> 0.5f
                            PlayerConstants.PlaybackRate.RATE_1, PlayerConstants.PlaybackRate.UNKNOWN -> 1f
                            PlayerConstants.PlaybackRate.RATE_1_5 -> 1.5f
                            PlayerConstants.PlaybackRate.RATE_2 -> 2f
                        }
                    })"
                )
            }
            18 -> {
                target as View
                argument as View
                // Grows the tap area: target's hit rect, which is in its parent's coordinates, is
                // widened by keyline1 on all four sides. For a 48x48 rect at (100,100) and a 16 px
                // margin, the delegate covers (84,84) to (164,164).
                val outRect = Rect()
                target.getHitRect(outRect)
                val margin = target.resources.getDimensionPixelSize(R.dimen.keyline1)
                outRect.top -= margin
                outRect.left -= margin
                outRect.right += margin
                outRect.bottom += margin
                // TouchDelegate bounds are checked in the delegating view's coordinates, so
                // argument must be target's parent; a view holds only one delegate, so this
                // replaces any earlier one.
                argument.touchDelegate = TouchDelegate(outRect, target)
            }
            19 -> {
                target as MaterialButton
                argument as Int?
                target.isEnabled = true
                target.setTextColor(Color.WHITE)
                target.backgroundTintList = ColorStateList.valueOf(
                    argument ?: ContextCompat.getColor(target.context, R.color.accent)
                )
            }
            20 -> {
                target as View
                argument as SoftKeyboardController

                // Focus is requested first because the input method opens only for a focused view;
                // a flags value of 0 asks for neither SHOW_IMPLICIT nor SHOW_FORCED.
                target.requestFocus()
                argument.inputMethodManager.showSoftInput(target, 0)
            }
            21 -> {
                target as ProgressMetricsFragment
                argument as List<*>
                // Trims the container to at most one child per list entry by removing every child
                // from index argument.size onward. With 5 children and 3 items, removeViews(3, 2)
                // drops the last two; with equal or fewer children nothing changes, and this
                // branch never adds children.
                if (target.view?.findViewById<LinearLayout>(R.id.container)?.childCount!! > argument.size) {
                    val numViewsToRemove =
                        target.view?.findViewById<LinearLayout>(R.id.container)?.childCount!! - argument.size
                    target.view?.findViewById<LinearLayout>(R.id.container)!!.removeViews(
                        argument.size,
                        numViewsToRemove
                    )
                }
            }
            22 -> {
                target as VideoWorkoutOverviewActivity
                argument as String
                // Cases 22 and 25 differ only in the activity type; both write argument into the
                // view found by the search_bar id.
                target.findViewById<FixedSearchBar>(androidx.appcompat.R.id.search_bar).setText(argument)
            }
            23 -> {
                target as ParallelLinearLayoutManager
                argument as LinearSmoothScroller
                // An IllegalArgumentException from startSmoothScroll is swallowed, so a scroller
                // that is rejected leaves the list where it is instead of crashing the posting
                // thread.
                try {
                    target.startSmoothScroll(argument)
                } catch (ignore: IllegalArgumentException) {
                }
            }
            24 -> {
                target as ActivityListItemViewHolder
                argument as View
                // Applies the same margin expansion as case 18, but the rect is taken from the
                // row's checkbox and the delegate forwards touches to that checkbox, so taps on
                // argument near the box reach it.
                val outRect = Rect()
                target.itemView.findViewById<BrandAwareCheckBox>(androidx.appcompat.R.id.checkbox)
                    .getHitRect(outRect)
                val margin = target.itemView.resources.getDimensionPixelSize(R.dimen.keyline1)
                outRect.top -= margin
                outRect.left -= margin
                outRect.right += margin
                outRect.bottom += margin
                argument.touchDelegate = TouchDelegate(
                    outRect,
                    target.itemView.findViewById<BrandAwareCheckBox>(androidx.appcompat.R.id.checkbox)
                )
            }
            25 -> {
                target as ChallengeOverviewActivity
                argument as String
                target.findViewById<FixedSearchBar>(androidx.appcompat.R.id.search_bar).setText(argument)
            }
            26 -> {
                target as ClubNameHeader
                argument as ClubContactItem
                target.findViewById<TextView>(R.id.club_name).text = argument.name
                // The background drawable is mutated before tinting, so the tint changes only this
                // view's copy and not the drawable state shared with other views.
                UIExtensionsUtils.applyTint(
                    target.findViewById<RelativeLayout>(R.id.club_icon_background).background.mutate(),
                    argument.iconColor!!
                )
                target.imageLoader.placeholder(argument.subtitle).centerInside()
                    .into(target.findViewById(R.id.club_icon))
            }
            27 -> {
                target as ClubServicesCard
                argument as ClubServicesItem
                // The grid is cleared before chips are added, so binding the card again replaces
                // its chips rather than appending to them; an empty serviceItems list leaves the
                // grid empty.
                target.findViewById<FlexboxLayout>(R.id.club_services_grid).removeAllViews()
                for (clubServiceItem in argument.serviceItems) {
                    ExtensionsUtils.addChip(
                        target.findViewById<FlexboxLayout>(R.id.club_services_grid),
                        clubServiceItem.serviceName
                    )
                }
            }
            28 -> {
                target as PrideRelActivity
                argument as PrideRelAnimatorHandler

                // With no club items, the footer slides up while the fab moves by the footer's
                // height; if the previous state was already 3, only setState(3) is called and no
                // animation runs.
                if (target.clubListItems.isEmpty()) {
                    if (PrideRelStateHandler.getInstance().getPreviousState() == 3) {
                        PrideRelStateHandler.getInstance().setState(3)
                    } else {
                        val animatorSet = AnimatorSet().apply {
                            duration = 400L
                        }
                        // The footer's measuredHeight is read when the set is built, so the footer
                        // must already have been measured or the fab offset is 0.
                        animatorSet.playTogether(
                            argument.fabContainer!!.animateToOffset(argument.footerContainer!!.measuredHeight),
                            argument.footerContainer!!.slideUpAnimator
                        )

                        // The listener is attached before start() so it receives the set's start
                        // and end callbacks; this branch passes it 3, and the non-empty branch
                        // passes 2.
                        animatorSet.addListener(argument.StateChangeListener(3))
                        animatorSet.start()
                    }
                } else {
                    val previousState = PrideRelStateHandler.getInstance().getPreviousState()

                    val animatorSet = AnimatorSet().apply {
                        duration = 400L
                    }

                    // When the previous state was 3, the fab and footer are first returned to
                    // their original positions; otherwise only the two list animations below run.
                    if (previousState == 3) {
                        animatorSet.playTogether(
                            argument.fabContainer!!.toOriginal,
                            argument.footerContainer!!.slideDownAnimator
                        )
                    }

                    // play() called alone adds an animation with no ordering link, so these two
                    // start together with any added by playTogether, and all of them share the 400
                    // ms duration set on the AnimatorSet.
                    animatorSet.play(argument.activity!!.createSlideDownAnimator())
                    animatorSet.play(argument.listCoordinatorLayout!!.toTopAnimator)
                    animatorSet.addListener(argument.StateChangeListener(2))
                    animatorSet.start()
                }
            }
            else -> {
                target as CoachClientBankForm
                argument as String
                // Hint animation is switched off around setText so the floating label jumps
                // straight to its final place, then switched back on for later edits by the user.
                target.findViewById<TextInputLayout>(R.id.bic_swift_layout).isHintAnimationEnabled =
                    false
                target.findViewById<TextInputEditText>(R.id.bic_swift).setText(argument)
                target.findViewById<TextInputLayout>(R.id.bic_swift_layout).isHintAnimationEnabled =
                    true
            }
        }
    }
}
