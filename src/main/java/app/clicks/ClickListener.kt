/*
 * Routes clicks from many screens through one View.OnClickListener: the integer action picks a
 * branch, and target is the object that branch works on. Each branch casts target to the type it
 * expects and then calls that object's presenter, navigator, listener, dialog or child views. The
 * pair is fixed at construction, and this class keeps no other state, though some branches write
 * fields on the target, such as a dialog's loadingDialog. The cast throws ClassCastException when
 * the code and the target type do not match. Codes 0 to 28 each have their own branch, and every
 * other value falls through to the activity-browser branch.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.CallbackDispatcher
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBar
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientImage
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.dialog.base.SingleButtonDialog
import velrato.android.common.presentation.widget.dialog.confirmationpro.ConfirmationProDialog
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog
import velrato.android.features.achievements.presentation.AchievementBus
import velrato.android.features.achievements.presentation.view.AchievementViewHolder
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzoneExplainBottomSheetContent
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.aldeno.pro.teamwave.R

/**
 * Shared click listener that runs the handler selected by [action] on [target].
 */
class ClickListener(
        val target: Any,
        val action: Int
) : View.OnClickListener {
    /**
     * Only code 2 reads the clicked view v, so for every other code a null v is harmless. The
     * branch is chosen from action alone, never from which view was clicked.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Codes 0 and 1 make the same openCoachClientDetail(true, false) call, reached through
            // two different widget types.
            0 -> {
                val bottomBar = target as CoachSelectedClientBottomBar
                bottomBar.presenter.coachNavigator.openCoachClientDetail(true, false)
            }
            1 -> {
                val bottomBar = target as CoachSelectedClientImage
                bottomBar.presenter.coachNavigator.openCoachClientDetail(true, false)
            }
            2 -> {
                // Code 2 wraps a plain lambda taking a View. The !! means this listener must be
                // called with a non-null view, which Android's own click dispatch passes.
                val defaultButtonClickListener = target as (View) -> Unit
                defaultButtonClickListener.invoke(v!!)
            }
            3 -> {
                // Sends the holder's listener whatever item the holder is bound to at the moment
                // of the click, not at the moment the listener was built.
                val viewHolder = target as FilterEquipmentAdapter.ViewHolder
                viewHolder.listener.onItemClicked(viewHolder.item)
            }
            4 -> {
                val activity = target as GrantAccessSettingsActivity
                val presenter = activity.presenter
                val options = activity.findViewById<BrandAwareSwitch>(R.id.grant_access_switch)
                // The switch is read at click time: checked shows the revoke button and unchecked
                // shows the grant button.
                if (options.isChecked) {
                    presenter.view.showRevokeButton()
                } else {
                    presenter.view.showGrantButton()
                }
            }
            5 -> {
                val dialog = target as SingleButtonDialog
                // The dialog passes itself to its own button handler.
                dialog.onButtonClicked(dialog)
            }
            6 -> {
                val dialog = target as ConfirmationProDialog
                // The callback gets the underlying Dialog before dismiss runs, so it still sees
                // the dialog shown. requireDialog throws if the fragment holds no dialog.
                dialog.clickListener.onOkClicked(dialog.requireDialog())
                dialog.dismiss()
            }
            7 -> {
                val bottomSheetFilterOptionFragment = target as BottomSheetFilterOptionFragment
                bottomSheetFilterOptionFragment.dismiss()
            }
            8 -> {
                val searchBar = target as FixedSearchBar
                // Setting empty text also notifies any TextWatcher on the field. Focus is then
                // cleared and the keyboard hidden.
                searchBar.findViewById<EditText>(R.id.search).setText("")
                searchBar.clearFocusAndHideKeyboard()
            }
            9 -> {
                val counter = target as SecondsCounter
                counter.hide()
            }
            10 -> {
                val view = target as BrandAwareToggleOption
                // onSelected is nullable, so the click does nothing when no callback is set.
                view.onSelected?.invoke()
            }
            11 -> {
                val dialog = target as EditNameDialog
                // A new loading dialog is made on each click and stored on the target so the error
                // callback below can dismiss it. Any earlier reference is replaced.
                dialog.loadingDialog = dialog.dialogFactory.createLoadingDialog(dialog.resources.getString(R.string.please_wait))
                dialog.loadingDialog.show()

                val alertDialog = dialog.dialogView
                val newFirstName = alertDialog.findViewById<EditText>(R.id.input_firstname).text.toString()
                val newLastName = alertDialog.findViewById<EditText>(R.id.input_lastname).text.toString()
                // On success only the listener's onComplete runs, and this code does not dismiss
                // the loading dialog. On error the loading dialog is dismissed and a generic error
                // message is shown.
                dialog.updateName(newFirstName, newLastName).subscribe({
                    dialog.listener?.onComplete()
                }, {
                    dialog.loadingDialog.dismiss()
                    dialog.dialogFactory.createMessageDialog(dialog.resources.getString(R.string.error_oops_something_went_wrong)).show()
                })
            }
            12 -> {
                val dialog = target as EditUserEmailDialog
                val alertDialog = dialog.dialogView
                val newEmail = alertDialog.findViewById<EditText>(R.id.input_email).text.toString()
                // The emptiness check runs first, so an empty string never reaches EmailValidator.
                val isInputValid = newEmail.isNotEmpty() && EmailValidator.isValid(newEmail)

                if (dialog.userMapper.getCurrentUser().email == newEmail) {
                    dialog.dialogView.dismiss()
                } else {
                    if (isInputValid) {
                        // Connectivity is checked only once the input is valid, so invalid input
                        // never triggers the no-network message.
                        if (!dialog.networkDetector.isConnected()) {
                            val noNetworkMessage = dialog.resources.getString(R.string.error_action_requires_network)
                            dialog.dialogFactory.createMessageDialog(noNetworkMessage).show()
                        } else {
                            dialog.loadingDialog = dialog.dialogFactory.createLoadingDialog(dialog.resources.getString(R.string.please_wait))
                            dialog.loadingDialog.show()
                            // Success is handled by a CallbackDispatcher built with the dialog,
                            // the new email and code 3. Errors are handled inline, the same way as
                            // in code 11.
                            dialog.updateEmail(newEmail).subscribe(CallbackDispatcher(dialog, newEmail, 3), {
                                dialog.loadingDialog.dismiss()
                                dialog.dialogFactory.createMessageDialog(dialog.resources.getString(R.string.error_oops_something_went_wrong)).show()
                            })
                        }
                    } else {
                        // Invalid input marks the email field with an error and leaves the dialog
                        // open for correction.
                        dialog.dialogView.findViewById<EditText>(R.id.input_email).error = dialog.getString(R.string.email_invalid)
                    }
                }
            }
            13 -> {
                val dialog = target as EditUsernameDialog

                // This follows the code 11 flow, but the username is sent exactly as typed, with
                // no emptiness or format check.
                dialog.loadingDialog = dialog.dialogFactory.createLoadingDialog(dialog.resources.getString(R.string.please_wait))
                dialog.loadingDialog.show()

                val alertDialog = dialog.dialogView
                val newUsername = alertDialog.findViewById<EditText>(R.id.input_username).text.toString()
                dialog.updateUsername(newUsername).subscribe({
                    dialog.listener?.onComplete()
                }, {
                    dialog.loadingDialog.dismiss()
                    dialog.dialogFactory.createMessageDialog(dialog.resources.getString(R.string.error_oops_something_went_wrong)).show()
                })
            }
            14 -> {
                val viewHolder = target as AchievementViewHolder
                // Reading the injected bus fails fast when it was never set
                val achievementBus = viewHolder.bus
                val achievement = viewHolder.achievement
                // The achievement goes out on the shared
                // AchievementBus.achievementItemClickedObservable, not on the holder's bus
                // instance.
                AchievementBus.achievementItemClickedObservable.onNext(achievement)
            }
            15 -> {
                val dialog = target as HabitCompletedDialog
                // Unlike code 6, codes 15 and 16 leave any dismissing to the click listener.
                dialog.clickListener.onOkClicked(dialog.requireDialog())
            }
            16 -> {
                val dialog = target as HabitIntroductionDialog
                dialog.clickListener.onOkClicked(dialog.requireDialog())
            }
            17 -> {
                val widget = target as HabitPlanOverviewWidget
                // Opens the habits overview through the presenter's navigator with no
                // precondition.
                widget.presenter.navigator.openHabitsOverview()
            }
            18 -> {
                val widget = target as HabitsWeekOverviewWidget
                val presenter = widget.presenter
                // With habit items present, the overview activity is started directly for a result
                // and given a push-in transition. With an empty list, the navigator's own
                // openHabitsOverview is used instead.
                if (presenter.habitItems.isNotEmpty()) {
                    val navigator = presenter.navigator
                    val activity = navigator.activity
                    val intent = Intent(activity, HabitsOverviewActivity::class.java)
                    val transition = ActivityTransition.PUSH_IN_FROM_RIGHT
                    // 34 is the request code used for the habits overview screen
                    navigator.activity.startActivityForResult(intent, 34)
                    // overridePendingTransition is called right after startActivityForResult, so
                    // the enter and exit animations apply to that launch.
                    navigator.activity.overridePendingTransition(transition.enterAnim, transition.exitAnim)
                } else {
                    presenter.navigator.openHabitsOverview()
                }
            }
            19 -> {
                val widget = target as HabitWeekWidgetView
                // Passes the habit held by the widget's bound data to its listener.
                widget.listener.onHabitClicked(widget.widget.habit)
            }
            20 -> {
                val actionListener = target as FitzoneExplainBottomSheetContent.Listener
                actionListener.onActionClicked()
            }
            21 -> {
                val shareActionListener = target as ClubSharingButton.Listener
                shareActionListener.onShareClicked()
            }
            22 -> {
                val activity = target as ProgressTrackerDetailActivity
                // The list is reset to the top before the content type spinner is opened
                // programmatically with performClick.
                activity.findViewById<RecyclerView>(R.id.list).scrollTo(0, 0)
                activity.findViewById<AppCompatSpinner>(R.id.content_type_selector).performClick()
            }
            23 -> {
                val viewHolder = target as ProgressDetailListItemDelegateAdapter.ViewHolder
                // Toggles the row's checkbox by writing the inverse of its current state. Checkbox
                // change listeners fire because the value always changes.
                viewHolder.itemView.findViewById<BrandAwareCheckBox>(androidx.appcompat.R.id.checkbox).isChecked =
                        !viewHolder.itemView.findViewById<BrandAwareCheckBox>(androidx.appcompat.R.id.checkbox).isChecked
            }
            24 -> {
                val fragment = target as ProgressMetricsFragment
                // The fragment's view must exist when this runs, for example between onCreateView
                // and onDestroyView. Otherwise the !! throws.
                fragment.view?.findViewById<AppCompatSpinner>(R.id.content_type_selector)!!.performClick()
            }
            25 -> {
                val activity = target as ProgressMetricsSelectorActivity
                val presenter = activity.presenter
                // Stores the selected metrics in list order and closes the screen.
                presenter.onFinish()
            }
            26 -> {
                val card = target as ProgressCard
                // Passing null opens the progress overview without a preselected day.
                card.presenter.progressNavigator.openProgressOverview(null)
            }
            27 -> {
                val widget = target as VideoWorkoutCollectionWidget
                // The widget's notifyShowAll handles the "show all" click.
                widget.notifyShowAll()
            }
            28 -> {
                val activity = target as QrCodeGeneratorActivity
                // Closes the QR code generator screen.
                activity.finish()
            }
            else -> {
                // This is the catch-all branch, so any code outside 0 to 28, such as 29 or -1,
                // ends up here and must come with an ActivityBrowserActivity target.
                val activity = target as ActivityBrowserActivity
                activity.presenter.view.showDatePicker()
            }
        }
    }
}
