/*
 * Holds only a reference to its View, so the fragment's muscle selection and final choice are both
 * routed back through presenter.view to the fragment.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.presentation.base.Presenter

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class FilterMuscleGroupPresenter
@Inject
constructor() : Presenter() {

    // This must be assigned before any call goes through it; the fragment assigns itself in
    // onViewCreated.
    lateinit var view: View

    interface View {

        fun selectMuscleGroup(muscleGroup: String?)
        fun onMuscleGroupSelected(muscleGroup: String?, subMuscleGroup: String?)
    }
}
