package app.click

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderViewHolder
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import velrato.android.ui.activity.presentation.screen.workout.overview.view.WorkoutItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView
import velrato.android.aldeno.presentation.adapter.workoutcompact.CreateWorkoutDelegateAdapter
import velrato.android.aldeno.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.aldeno.presentation.screen.club.detail.presenter.ClubDetailPresenter
import velrato.android.aldeno.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.IntakeCard
import velrato.android.aldeno.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter
import velrato.android.aldeno.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.aldeno.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.presenter.DiaryPresenter
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayEmptyDelegateAdapter
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.aldeno.pro.teamwave.R

import java.util.ArrayList

import rx.Subscription

/**
 * One listener class serves many screens: caseIndex picks the branch, and that branch casts target
 * to the type it expects. A target whose type does not match its caseIndex throws
 * ClassCastException on the first click. The clicked view is read only in case 7; every other
 * branch works from target alone.
 */
class ClickDispatcher(val target: Any, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                // Each click flips the holder's selection, so two clicks bring it back to where it
                // started.
                val t = target as PlanHeaderViewHolder
                t.toggleSelection()
            }
            1 -> {
                val t = target as StrengthSetRowView
                // The row reports its own position to the listener. If no listener is set, the
                // safe call skips the click.
                t.listener?.onSetValueFocused(t.position)
            }
            2 -> run {
                val t = target as StrengthActivityEditorActivity
                val presenter: StrengthActivityEditorPresenter = t.presenter
                // The index is read before the removal, because after it the list no longer holds
                // that set.
                val selectedIndex = presenter.mView.getSelectedSetIndex()
                // The double-bang throws NullPointerException when the presenter has no activity
                // loaded or the index finds no strength set.
                val activity: Activity = presenter.activityInfo.activity!!
                val set: StrengthSet = activity.getStrengthSet(selectedIndex)!!
                // The removal, refresh, the redraw and the reselect must run in this order,
                // so the view shows and selects from the updated list.
                activity.sets.remove(set)
                activity.refresh()
                val setType: SetType = activity.setType
                presenter.mView.showSets(activity.sets, setType)
                val size = activity.sets.size
                // The selection stays at the same index unless it now falls past the end. For
                // example, deleting index 2 of three sets leaves size 2, so min(2, 1) moves the
                // selection to the new last set, index 1.
                val newSelection = Math.min(selectedIndex, size - 1)
                presenter.mView.selectSet(newSelection)
                // The state update and the set-count callback come after the view has been redrawn
                // and reselected. They are given the size after the removal.
                presenter.updateState()
                presenter.onSetCountChanged(size)
            }
            3 -> {
                val t = target as ActivityHistoryGraphItemViewHolder
                // reading the injected bus fails when it has not been set
                t.activityHistoryBus
                // The event carries the holder's current adapter position and goes to the bus's
                // shared graphItemClicks subject, so every subscriber of that subject receives it.
                ActivityHistoryBus.graphItemClicks.onNext(t.GraphItemClicked(t.adapterPosition))
            }
            4 -> {
                val t = target as ActivityHistoryListItemViewHolder
                // The bus property is read only for the effect noted in case 3. The event then
                // goes to the shared listItemClicks subject.
                t.activityHistoryBus
                ActivityHistoryBus.listItemClicks.onNext(t.ListItemClicked(t.adapterPosition))
            }
            5 -> run {
                target as WorkoutItemViewHolder
                // the item is not initialized when this click arrives
                throw UninitializedPropertyAccessException("lateinit property item has not been initialized")
            }
            6 -> run {
                val t = target as ActivityListItemViewHolder
                // The safe call skips the whole call when no listener is set, so item is only
                // forced non-null when a listener exists.
                t.listener?.onItemClicked(t.item!!)
            }
            7 -> {
                val t = target as StrengthSetContainerView
                // indexOfChild gives the clicked row's place among the container's children. A
                // view that is not a direct child gives -1. The listener is required here and
                // throws if it is null.
                t.onSetClickedListener!!.onSetClicked(t.indexOfChild(view))
            }
            8 -> {
                val t = target as WorkoutCompleted
                // The dialog is dismissed even if its host has already saved its state, so a late
                // click does not throw.
                t.dismissAllowingStateLoss()
            }
            9 -> {
                val t = target as ActivityCalendarDayViewHolder
                t.bus
                // The bus property read works as in case 3. The holder's day is then pushed to the
                // shared calendar page subject.
                ActivityCalendarPageBus.pageSubject.onNext(t.day)
            }
            10 -> run {
                val t = target as RotatingSelectMuscleGroupView
                val presenter: SelectMuscleGroupPresenter = t.presenter
                // The flag is flipped first, so true after the flip means the back face is
                // showing. Each click swaps faces.
                presenter.isFlipped = !presenter.isFlipped
                if (presenter.isFlipped) {
                    presenter.view.showBack()
                } else {
                    presenter.view.showFront()
                }
            }
            11 -> run {
                val t = target as ActivityVideoView
                val presenter: ActivityVideoViewPresenter = t.presenter
                presenter.log("onVideoFrameClicked")
                // The presenter's playing flag makes the frame a toggle: a playing video is paused
                // with true, and a stopped one starts 2D playback.
                if (presenter.videoPlaying) {
                    presenter.pauseVideo(true)
                } else {
                    presenter.play2DVideo()
                }
            }
            12 -> {
                val t = target as WorkoutCompletedView
                // The link comes from a string resource, and the navigator opens it.
                val url = t.resources.getString(R.string.neo_health_heart_rate_monitors_url)
                t.navigator.openUrl(url)
            }
            13 -> {
                val t = target as CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder
                t.workoutBus
                // Only the fact of the click matters to subscribers, so null is emitted as the
                // signal.
                WorkoutBus.sOnCreateWorkoutClicked.onNext(null)
            }
            14 -> run {
                val t = target as WorkoutPreviewViewHolder
                // A listener set on the holder takes precedence. The shared bus gets the item only
                // when no listener is set, so the click never reaches both.
                val listener = t.listener
                if (listener != null) {
                    listener.onItemClick(t.item)
                } else {
                    t.workoutBus
                    WorkoutBus.sOnWorkoutListItemClicked.onNext(t.item)
                }
            }
            15 -> {
                val t = target as ChallengeDetailActivity
                t.presenter.onPrimaryButtonClicked()
            }
            16 -> run {
                val t = target as CheckInCheckInBarcodeCreateActivity
                val presenter: CheckInBarcodeCreatePresenter = t.presenter
                // Everything from reading the fields to saving runs inside one try. If creating
                // the barcode throws, nothing is saved, and the exception message is shown as the
                // barcode ID error, whichever step failed.
                try {
                    val code = presenter.view.getBarcodeId()
                    val label = presenter.view.getBarcodeName()
                    val interactor: CheckInBarcodeCreateInteractor = presenter.checkInBarcodeCreateInteractor
                    presenter.saveBarcode(interactor.createCheckInBarcode(code, label))
                } catch (e: Exception) {
                    presenter.view.setBarcodeIdError(e.message)
                }
            }
            17 -> run {
                val t = target as CheckInBarcodesActivity
                // The click only opens the warning dialog. Deletion is left to that dialog.
                t.presenter.showDeleteCheckinBarcodeWarningDialog()
            }
            18 -> run {
                val t = target as ClubDetailActivity
                // Adding the club goes through the presenter: offline clicks do nothing.
                t.presenter.onAddClubClicked()
            }
            19 -> {
                val t = target as PrideRelActivity
                // popBackStack removes the top fragment transaction of this activity's back stack.
                t.supportFragmentManager.popBackStack()
            }
            20 -> {
                val t = target as ClubSwitcherActivity
                // The finder screen is opened with a new, empty list.
                t.presenter.navigator.openPrideRel(ArrayList())
            }
            21 -> {
                val t = target as ClientBasicInfoFragment
                t.presenter.initBirthdate()
            }
            22 -> {
                val t = target as IntakeCard
                val navigator: Navigator = t.presenter.navigator
                // The navigator's own activity is the context for the explicit intent that starts
                // the intake editor.
                val activity = navigator.getActivity()
                navigator.startActivity(Intent(activity, EditIntakeActivity::class.java))
            }
            23 -> run {
                val t = target as SelectCoachClientActivity
                // The selected clients with a user account are handed back with their weights.
                t.presenter.finishWithSelectedUsers()
            }
            24 -> run {
                val t = target as SelectedCoachClientAdapter.ViewHolder
                // The listener is not null-checked here and gets the holder's current item.
                t.listener.onItemClick(t.item)
            }
            25 -> run {
                val t = target as RegisterCoachBasicInfoFragment
                val presenter: RegisterCoachBasicInfoPresenter = t.presenter
                // All four checks run before any error is shown, so every invalid field gets its
                // own error at once. The minimum lengths passed are 2 for first and last name, 1
                // for business name and 7 for phone.
                val firstNameValid = presenter.hasMinimumLength(presenter.view.getFirstName(), 2)
                val lastNameValid = presenter.hasMinimumLength(presenter.view.getLastName(), 2)
                val companyNameValid = presenter.hasMinimumLength(presenter.view.getBusinessName(), 1)
                val phoneNumberValid = presenter.hasMinimumLength(presenter.view.getPhone(), 7)
                var valid = true
                if (!firstNameValid || !lastNameValid || !companyNameValid || !phoneNumberValid) {
                    if (!firstNameValid) {
                        presenter.view.showFirstNameError()
                    }
                    if (!lastNameValid) {
                        presenter.view.showLastNameError()
                    }
                    if (!companyNameValid) {
                        presenter.view.showBusinessNameError()
                    }
                    if (!phoneNumberValid) {
                        presenter.view.showPhoneError()
                    }
                    valid = false
                }
                if (valid) {
                    // The bus property is read, as in case 3, before the confirmation is emitted.
                    presenter.newCoachBus
                    // Confirmation is sent only when all four checks passed. Otherwise the user
                    // stays on this step with the errors showing.
                    RegisterNewCoachBus.basicInfoConfirmed.onNext(null)
                }
            }
            26 -> {
                val t = target as RegisterCoachSurveyFragment
                // The survey step confirms without any validation, emitting null on the shared
                // surveyConfirmed subject.
                t.presenter.registerNewCoachBus
                RegisterNewCoachBus.surveyConfirmed.onNext(null)
            }
            27 -> {
                val t = target as CoachOverviewAdapter.WelriNexViewHolder
                // Along with the item's welriNex, the listener gets the coach picture holder found
                // inside this item's view.
                t.listener.onCoachClick(t.item.welriNex, t.itemView.findViewById<RelativeLayout>(R.id.coach_picture_holder))
            }
            28 -> run {
                val t = target as DiaryActivity
                val presenter: DiaryPresenter = t.presenter
                val factory = Timestamp.Factory
                // The diary is loaded again from today.
                presenter.reloadDiaryFromDay(factory.today(), null)
            }
            else -> run {
                // Any caseIndex other than 0 to 28, negative values included, lands here and is
                // cast to the empty diary day holder. The item must be non-null, and the listener
                // is called without a null check.
                val t = target as DiaryDayEmptyDelegateAdapter.ViewHolder
                t.listener.onItemClicked(t.item!!)
            }
        }
    }
}
