/*
 * Runs one deferred UI update, chosen by caseId, against a target screen or view using a captured
 * value. Cases 0, 7 and the default replace a list adapter's items and redraw it; 1 scrolls a list
 * to an item; 2 hands off to a view holder helper; 3 pads a coach selector; 4 passes a camera
 * provider to a view; 5 starts an animation; 6 fills a search bar. Each case casts target and
 * capture to the types it needs, so the creator must pair caseId with matching objects or the cast
 * throws.
 */
package app.callbacks2

import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.aldeno.presentation.widget.card.productscard.view.ClubMemberCreditItemAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.common.util.concurrent.ListenableFuture
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment
import velrato.android.aldeno.presentation.screen.scanner.presenter.QrCapturePresenter
import velrato.android.aldeno.presentation.screen.training.onboarding.view.OnboardingActionRunnable
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.aldeno.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.aldeno.presentation.widget.card.productscard.view.HomeMeProductsCard
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.roundToInt

/**
 * Posted UI update shared by several screens; [caseId] selects the update applied to [target]
 * using the captured [capture] value.
 */
class DeferredUiUpdate(
    @JvmField val target: Any?,
    @JvmField val capture: Any?,
    @JvmField val caseId: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any caseId above 7 or below 0 falls to the default branch.
        when (caseId) {
            0 -> {
                val noteOverviewFragment = target as NoteOverviewFragment
                val list = capture as List<ListItem>
                // requireView throws IllegalStateException when the fragment has no view, so this
                // must run while the fragment's view exists.
                val noteOverviewAdapter = noteOverviewFragment.requireView().findViewById<RecyclerView>(R.id.notes_list).adapter as NoteOverviewAdapter
                noteOverviewAdapter.submitList(list as List<NoteOverViewNoteItem>)
                noteOverviewAdapter.notifyDataSetChanged()
            }
            1 -> {
                val diaryActivity = target as DiaryActivity
                val listItem = capture as ListItem
                // Stopping the scroll first keeps an ongoing fling from carrying the list past the
                // jump; the target position comes from indexOf, which compares items with equals.
                diaryActivity.findViewById<RecyclerView>(R.id.list).stopScroll()
                diaryActivity.findViewById<RecyclerView>(R.id.list)
                    .scrollToPosition((diaryActivity.findViewById<RecyclerView>(R.id.list).adapter as DiaryAdapter).items.indexOf(listItem))
            }
            2 -> GroupDetailHeaderItemDelegateAdapter.ViewHolder.updateDescription(
                target as TextView,
                capture as GroupDetailHeaderItemDelegateAdapter.ViewHolder
            )
            3 -> {
                val myCoachBreadCrumbFragment = target as MyCoachBreadCrumbFragment
                val view = capture as View
                // If the fragment's view is gone the lookup yields null and nothing is changed.
                val coachSelector =
                    myCoachBreadCrumbFragment.view?.findViewById<MyCoachSelectorView>(R.id.coach_selector)
                if (coachSelector != null) {
                    // Both positions are in screen pixels. For example, a selector at y 100 with
                    // height 50 ends at 150; a view at y 250 leaves space 100, giving top padding
                    // 50. With space 0 or less the padding is left as it was.
                    val selectorLocation = intArrayOf(0, 0)
                    val viewLocation = intArrayOf(0, 0)
                    coachSelector.getLocationOnScreen(selectorLocation)
                    view.getLocationOnScreen(viewLocation)
                    val selectorBottom = selectorLocation[1] + coachSelector.measuredHeight
                    val space = viewLocation[1] - selectorBottom
                    // Center the selector in the free space above the view
                    if (space > 0) {
                        coachSelector.setPadding(0, (space / 2.0f).roundToInt(), 0, 0)
                    }
                }
            }
            4 -> {
                val qrCapturePresenter = target as QrCapturePresenter
                val listenableFuture = capture as ListenableFuture<ProcessCameraProvider>
                val qrView = qrCapturePresenter.view
                // get blocks the calling thread until the future completes and throws
                // ExecutionException if it failed.
                val cameraProvider = listenableFuture.get()
                qrView.onCameraProviderReady(cameraProvider)
            }
            5 -> {
                val trainingDetailsOnboardingActivity = target as TrainingDetailsOnboardingActivity
                val onEnd = capture as Function0<Unit>
                // After a 1200 ms delay the circle grows to three times its size and fades out
                // over 400 ms; the end action is an OnboardingActionRunnable built from onEnd with
                // case 2.
                trainingDetailsOnboardingActivity.findViewById<ImageView>(R.id.gesture_long_press_circle).animate()
                    .scaleY(3.0f).scaleX(3.0f).alpha(0.0f).setStartDelay(1200L).setDuration(400L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction(OnboardingActionRunnable(onEnd, 2)).start()
            }
            6 -> {
                val workoutOverviewActivity = target as WorkoutOverviewActivity
                val searchQuery = capture as String
                // The search bar id comes from the appcompat resources, not the app's own R.
                workoutOverviewActivity.findViewById<FixedSearchBar>(androidx.appcompat.R.id.search_bar)
                    .setText(searchQuery)
            }
            7 -> {
                val clubMemberProductCard = target as ClubMemberProductCard
                val items = capture as List<Nothing>
                // Pending transitions on the card's layout are jumped to their end before the
                // items are replaced and every row is redrawn.
                TransitionManager.endTransitions(clubMemberProductCard.findViewById<ConstraintLayout>(R.id.constraint_layout))
                val adapter = clubMemberProductCard.findViewById<RecyclerView>(R.id.list).adapter as ClubMemberCreditItemAdapter
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Same steps as case 7, applied to a HomeMeProductsCard whose list also uses
                // ClubMemberCreditItemAdapter.
                val homeMeProductsCard = target as HomeMeProductsCard
                val items = capture as List<Nothing>
                TransitionManager.endTransitions(homeMeProductsCard.findViewById<ConstraintLayout>(R.id.constraint_layout))
                val adapter = homeMeProductsCard.findViewById<RecyclerView>(R.id.list).adapter as ClubMemberCreditItemAdapter
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }
}
