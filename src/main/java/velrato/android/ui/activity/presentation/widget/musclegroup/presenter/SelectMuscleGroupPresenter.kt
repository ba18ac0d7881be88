/*
 * Keeps which side of the muscle figure is shown and the selected muscle group, and declares the
 * view it drives and the listener for muscle group clicks.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Keeps which side of the body figure is shown and which muscle group is selected.
 */
class SelectMuscleGroupPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Must be assigned before any use, or reading it throws.
     */
    lateinit var view: View

    /** True while the back of the figure is shown. */
    var isFlipped = false

    /**
     * Changes only through selectMuscleGroup; null clears the selection.
     */
    var selectedMuscleGroup: String? = null
        private set

    fun selectMuscleGroup(muscleGroup: String?) {
        selectedMuscleGroup = muscleGroup
    }

    interface View {
        fun showFront()
        fun showBack()
    }

    interface MuscleGroupClickedListener {
        /**
         * Both values may be null.
         */
        fun onMuscleGroupClicked(muscleGroup: String?, subMuscleGroup: String?)
    }
}
