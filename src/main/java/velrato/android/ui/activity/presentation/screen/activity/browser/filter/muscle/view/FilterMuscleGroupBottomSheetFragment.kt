/*
 * Shows a bottom sheet where the user picks a muscle group and sub group for the activity filter.
 * The caller sets listener, and optionally initialMuscleGroup, before the view is created.
 * onViewCreated dismisses the sheet if no listener is set. Otherwise it injects the presenter and
 * wires the clear action and the rotating muscle view. Choices travel through presenter.view back
 * to this fragment, which passes them to the listener and dismisses the sheet.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class FilterMuscleGroupBottomSheetFragment :
    BottomSheetDialogFragment(),
    FilterMuscleGroupPresenter.View {

    @Inject
    lateinit var presenter: FilterMuscleGroupPresenter

    /**
     * If this is not set when the view is created, for example on a recreated fragment, the sheet
     * closes itself without reporting anything.
     */
    lateinit var listener: Listener

    /**
     * This is applied to the rotating view at the end of onViewCreated; null leaves no group
     * preselected.
     */
    var initialMuscleGroup: String? = null

    override fun selectMuscleGroup(muscleGroup: String?) {
        // Delegates the highlighting to the rotating view's own presenter. requireView throws if
        // the view does not exist yet or has been destroyed.
        requireView().findViewById<RotatingSelectMuscleGroupView>(R.id.select_muscle_group).presenter.selectMuscleGroup(muscleGroup)
    }

    override fun onMuscleGroupSelected(muscleGroup: String?, subMuscleGroup: String?) {
        listener.onMuscleGroupSelected(muscleGroup, subMuscleGroup)
        // dismissAllowingStateLoss lets the sheet close even after the fragment's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        return inflater.inflate(R.layout.fragment_muscle_filter_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before injection, so an orphaned sheet is closed without setting anything up.
        if (!this::listener.isInitialized) {
            Logger.d("setup() was not called or fragment was GC'ed")
            dismissAllowingStateLoss()
            return
        }

        InjectorActivityUI.get(this).inject(this)

        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
        requireView().findViewById<Toolbar>(R.id.toolbar).title = resources.getString(R.string.activity_filter_muscle_group_title)
        // The top action clears the filter. It deselects in the view and reports null for both
        // values, which also dismisses the sheet.
        requireView().findViewById<android.view.View>(R.id.top_action_text).setOnDebouncedClickListener {
            presenter.view.selectMuscleGroup(null)
            presenter.view.onMuscleGroupSelected(null, null)
        }

        requireView().findViewById<RotatingSelectMuscleGroupView>(R.id.select_muscle_group)
            .setMuscleGroupClickedListener(object : SelectMuscleGroupPresenter.MuscleGroupClickedListener {
                override fun onMuscleGroupClicked(muscleGroup: String?, subMuscleGroup: String?) {
                    // Goes through presenter.view, which is this fragment, so the listener gets
                    // the group and sub group and the sheet closes.
                    presenter.view.onMuscleGroupSelected(muscleGroup, subMuscleGroup)
                }
            })
        // Clicks from the listeners above use presenter.view. They can only arrive after this
        // method returns, so assigning it here is early enough.
        presenter.view = this
        // Applies the caller's preselection only after the view and its listeners are wired.
        selectMuscleGroup(initialMuscleGroup)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.setOnShowBehavior()

        return dialog
    }

    /**
     * Receives null for both values when the user clears the selection.
     */
    interface Listener {
        fun onMuscleGroupSelected(muscleGroup: String?, subMuscleGroup: String?)
    }
}
