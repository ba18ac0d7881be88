/*
 * Holds the strength activity being edited and drives the editor screen. onViewCreated stores the
 * view and the activity info, shows the sets, selects the first one and fills the calorie and
 * count texts. updateState also writes the calorie result back into the activity, so the info that
 * the screen returns carries the new kcal. The lateinit dependencies must be set before
 * onViewCreated.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R

/**
 * Edits the sets of one strength activity. The view shows the sets and the selected one; after
 * each change [updateState] recomputes the calories and [onSetCountChanged] updates the count.
 */
class StrengthActivityEditorPresenter : Presenter() {

    interface View {
        fun getSelectedSetIndex(): Int

        fun showSets(sets: List<StrengthSet>, setType: SetType)

        fun selectSet(position: Int)

        fun showCalories(text: String)

        fun showSetCount(text: String)
    }

    lateinit var resourceRetriever: ResourceRetriever

    lateinit var weightUnit: WeightUnit

    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    lateinit var mView: View

    lateinit var activityInfo: ActivityInfo

    /**
     * mView and activityInfo are stored before the null check. With a null activity nothing is
     * shown and no calories are computed.
     */
    fun onViewCreated(view: View, activityInfo: ActivityInfo) {
        mView = view
        this.activityInfo = activityInfo
        val activity = activityInfo.activity ?: return
        view.showSets(activity.sets, activity.setType)
        // -1 means no set is selected, used when the list is empty; e.g. three sets select index
        // 0.
        view.selectSet(if (activity.sets.isEmpty()) -1 else 0)
        updateState()
        onSetCountChanged(activity.sets.size)
    }

    fun updateState() {
        // Calculated from the whole ActivityInfo, not only the sets.
        val calories = activityCalorieCalculator.calculateCalories(activityInfo)
        // Only a non-null activity receives the value; the text is shown either way.
        activityInfo.activity?.kcal = calories
        mView.showCalories(resourceRetriever.getString(R.string.strength_editor_calories, calories))
    }

    fun onSetCountChanged(setCount: Int) {
        // setCount is both the quantity that picks the plural form and the number put into the
        // text, e.g. 1 gives the singular form and 4 the plural.
        mView.showSetCount(resourceRetriever.getQuantityStringWithAmount(R.plurals.strength_editor_set_count, setCount, setCount))
    }
}
