/*
 * Serves as one click handler for many unrelated card, dialog and navigation widgets: the Int type
 * given at construction picks a branch, and that branch casts target to the widget class it
 * expects. A mismatched type and target pairing only fails, with ClassCastException, when the
 * click happens. Most branches forward to the widget's presenter, navigator or listener, some
 * record an analytics action first, and type 4 runs a fade-out. The clicked View argument is never
 * used.
 */
package app.card.click

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.aldeno.presentation.widget.card.achievement.AchievementCardBus
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCardItemView
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCardHideCardListener
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.view.CoachProductsCard
import velrato.android.aldeno.presentation.widget.card.explore.challenge.view.ChallengeExploreCard
import velrato.android.aldeno.presentation.widget.card.explore.event.view.EventExploreCard
import velrato.android.aldeno.presentation.widget.card.group.JoinedGroupsCard
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryCard
import velrato.android.aldeno.presentation.widget.card.productscard.view.ClubMemberCreditItemAdapter
import velrato.android.aldeno.presentation.widget.dialog.EditMaxHeartRateDialog
import velrato.android.aldeno.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.aldeno.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationItemView
import velrato.android.aldeno.pro.teamwave.R

import kotlin.jvm.functions.Function0
import kotlin.math.roundToInt

/**
 * target is typed Any so one class fits every widget; each branch's bare cast also smart-casts it
 * for the rest of that branch.
 */
class CardClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as AchievementCardItemView
                // reading the injected bus fails early when it is not set
                target.bus
                // The item goes to a static observable on AchievementCardBus, not through the
                // instance read just above.
                AchievementCardBus.sAchievementItemClickedObservable.onNext(target.achievement)
            }
            1 -> {
                target as CoachUserProfileCard
                // reading the injected bus fails early when it is not set
                target.presenter.profilePickerBus
                // Emits null, so subscribers get only the signal that the profile image was
                // clicked.
                ProfilePickerBus.sProfileImageClickedObservable.onNext(null)
            }
            2 -> {
                target as WorkoutsLibraryCard
                // Opens the workout overview for the moment of the click, read from the Timestamp
                // factory.
                target.presenter.navigator.openWorkoutOverview(Timestamp.factory.now(), null)
            }
            3 -> {
                target as ClubMemberProductCard
                target.presenter.onProAccountClicked()
            }
            4 -> {
                target as TipCard
                target.let {
                    // The listener is told before the fade starts, not after it ends.
                    target.listener.onDismissed()

                    // Fades the card holder from fully opaque to fully transparent over 160 ms;
                    // fillAfter keeps it transparent after the animation ends instead of snapping
                    // back to full opacity.
                    val animation = AlphaAnimation(1.0f, 0.0f)
                    animation.duration = 160
                    animation.fillAfter = true
                    animation.setAnimationListener(TipCardHideCardListener(it))

                    target.findViewById<ConstraintLayout>(R.id.card_holder).startAnimation(animation)
                    // Disabling the close icon stops a second click from restarting the fade or
                    // calling onDismissed again.
                    target.findViewById<ImageButton>(R.id.close_icon).isClickable = false
                }
            }
            5 -> {
                target as CoachProductsCard
                target.presenter.toggleProductList()

            }
            6 -> {
                target as ChallengeExploreCard
                with(target as ChallengeExploreCard) {
                    // Records the explore show-all event tagged challenge, then opens the
                    // challenge overview with no argument.
                    val params = AnalyticsParameterBuilder()
                    params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "challenge")
                    presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, params)
                    presenter.navigator.openChallengeOverview(null)
                }
            }
            7 -> {
                target as EventExploreCard
                target.presenter.run {
                    val params = AnalyticsParameterBuilder()
                    // Same event as type 6 but tagged class, and navigation is left to the
                    // presenter's onShowAllClicked.
                    params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "class")
                    analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, params)
                    onShowAllClicked()
                }
            }
            8 -> {
                target as JoinedGroupsCard
                target.mNavigator.openGroupOverview()
            }
            9 -> {
                target as NutritionHistoryCard
                target.presenter.navigator.openFoodApp()
            }
            10 -> {
                target as ClubMemberCreditItemAdapter.ViewHolder
                // With a null listener the click does nothing; credit is forced non-null, but only
                // evaluated when a listener exists, so a null credit throws only then.
                target.listener?.onCreditClick(target.credit!!)
            }
            11 -> {
                target as EditMaxHeartRateDialog
                // Rounds to the nearest whole number, halves upward: 187.5 becomes 188 and 187.4
                // becomes 187.
                val maxHeartRate = target.value.roundToInt()
                target.dismiss()
                // Written after the dialog is dismissed but before onOkClicked, so the new value
                // is already stored when the listener runs.
                VelratoAppBase.prefs.putInt("profile.max_heart_rate", maxHeartRate)
                target.listener?.onOkClicked(target)
            }
            // target may be any zero-argument function; its return value is discarded.
            12 -> {
                (target as Function0<*>).invoke()
            }
            13 -> {
                target as CustomDialogFragment
                target.hide()
            }
            14 -> {
                target as UpgradeMembershipDialog
                target.let {
                    // The dialog view is dismissed before the coach membership screen opens.
                    it.dialogView.dismiss()
                    it.navigator.openCoachMembership()
                }
            }
            15 -> {
                target as NavigationFabItemHolder
                // listener is forced non-null, so a click with no listener set throws
                // NullPointerException.
                target.listener!!.onNavigationListDismissed()
            }
            else -> {
                target as NavigationItemView
                target.let {
                    val params = AnalyticsParameterBuilder()
                    // The item's title is resolved from its string resource to text for analytics,
                    // and the event is recorded before the item reaches the listener.
                    params.addParameter(AnalyticsParameterEvent.CONTENT_NAME, it.resources.getString(it.navigationItem.titleId))
                    params.addParameter(AnalyticsParameterEvent.TARGET_SCREEN, it.navigationItem.analyticsScreen.screenName)
                    it.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_FAB_NAVIGATION_ITEM_CLICKED, params)

                    target.listener.onItemSelected(it.navigationItem)
                }
            }
        }
    }
}
