/*
 * Routes a click in a list dialog to the screen or presenter that opened it. caseIndex decides
 * which type target is cast to, and the clicked position i decides the action. Each opener passes
 * itself together with its matching caseIndex, so a mismatched pair fails with a
 * ClassCastException on the first click. Most branches treat position 0 as the first option and
 * any other position as the second. Every branch except case 0 dismisses the dialog; the function
 * branch and the fallback branch dismiss it before acting.
 */
package velrato.android.common.presentation.widget.dialog.feedback

import android.content.DialogInterface

import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.aldeno.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.aldeno.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.aldeno.presentation.widget.card.progress.FitnessProgressCardBottomBarPresenter

/**
 * target has no static type; only caseIndex fixes its real type, so the two must always be set
 * together.
 */
class ActionDialogClickListener(private val target: Any, private val caseIndex: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (caseIndex) {
            // Positions follow the order of the feedback options list. A position above 3 does
            // nothing, and this branch never calls dismiss.
            0 -> {
                val presenter = target as FeedbackOptionsPresenter
                when (i) {
                    0 -> presenter.openHelpPage()
                    1 -> presenter.sendFeedbackEmail(true)
                    2 -> presenter.sendFeedbackEmail(false)
                    3 -> presenter.openAppStore()
                }
            }
            1 -> {
                val fragment = target as CoachClientDetailActivity
                if (i == 0) {
                    val presenter = fragment.presenter
                    // The presenter itself is handed to takePhoto or pickFromGallery; any position
                    // other than 0 means gallery.
                    presenter.imagePickerController.takePhoto(presenter)
                } else {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.pickFromGallery(presenter)
                }
                // di is forced non-null here, so a click delivered with a null dialog throws; only
                // case 9 tolerates a null dialog.
                di!!.dismiss()
            }
            2 -> {
                val fragment = target as CoachHomeAccountFragment
                if (i == 0) {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.takePhoto(presenter)
                } else {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.pickFromGallery(presenter)
                }
                di!!.dismiss()
            }
            3 -> {
                val fragment = target as CoachHomeClientListFragment
                if (i == 0) {
                    // Position 0 opens add-client with a null argument; any other position starts
                    // the client import.
                    fragment.presenter.navigator.openAddClient(null)
                } else {
                    fragment.presenter.onImportClientsClicked()
                }
                di!!.dismiss()
            }
            4 -> {
                val fragment = target as ProfessionalProfileEditorActivity
                if (i == 0) {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.takePhoto(presenter)
                } else {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.pickFromGallery(presenter)
                }
                di!!.dismiss()
            }
            5 -> {
                val fragment = target as TrainingDetailsActivity
                // The position indexes deleteTrainingOptions directly, so the dialog items must be
                // built from that list in the same order. The chosen option is stored first
                // because its confirmationResId supplies the confirmation text.
                fragment.presenter.selectedDeleteTrainingOption = fragment.presenter.deleteTrainingOptions[i] as DeleteTrainingOption
                fragment.presenter.view.showDeleteConfirmation(fragment.presenter.selectedDeleteTrainingOption.confirmationResId)
                di!!.dismiss()
            }
            6 -> {
                val fragment = target as HomeMeFragment
                if (i == 0) {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.takePhoto(presenter)
                } else {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.pickFromGallery(presenter)
                }
                di!!.dismiss()
            }
            7 -> {
                val fragment = target as UserProfileActivity
                if (i == 0) {
                    fragment.presenter.view.hideProgress()
                } else {
                    fragment.presenter.view.showProgress()
                }
                di!!.dismiss()
            }
            8 -> {
                val fragment = target as TrainingSummaryActivity
                if (i == 0) {
                    fragment.openCamera()
                } else {
                    fragment.openGallery()
                }
                di!!.dismiss()
            }
            9 -> {
                // Generic callback case. The cast is unchecked, so a target that is not a
                // one-argument function fails only when it is invoked. The dialog is closed before
                // the callback runs, and a null dialog is skipped rather than throwing.
                val fragment = target as Function1<Int, Unit>
                di?.dismiss()
                fragment.invoke(i)
            }
            10 -> {
                val fragment = target as WorkoutEditorActivity
                if (i == 0) {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.takePhoto(presenter)
                } else {
                    val presenter = fragment.presenter
                    presenter.imagePickerController.pickFromGallery(presenter)
                }
                di!!.dismiss()
            }
            11 -> {
                val fragment = target as WorkoutHistoryActivity
                // Both this screen and the calendar day page pass the raw position to their
                // presenters, which decide what it means.
                fragment.presenter.onDeleteOptionClicked(i)
                di!!.dismiss()
            }
            12 -> {
                val fragment = target as CalendarDayPageFragment
                fragment.presenter.onDeleteOptionSelected(i)
                di!!.dismiss()
            }
            else -> {
                // Every caseIndex not listed above, including negative values and 13 or higher,
                // lands here and is cast to this presenter.
                val fragment = target as FitnessProgressCardBottomBarPresenter
                di!!.dismiss()
                if (i == 0) {
                    fragment.runDefaultAction()
                } else {
                    fragment.navigator.openZallaFenOnyxSettings()
                }
            }
        }
    }
}
