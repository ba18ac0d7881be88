/*
 * Presenter for the activity editor. It holds the ActivityEditableData being edited and a View
 * that renders it, and its methods change that data within fixed caps before asking the view to
 * redraw. view and activityEditableData are lateinit and must be assigned before any method runs.
 * The injected fields are filled by injection after construction, not by the constructor.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.presenter

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Energy
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject
import kotlin.math.min

class ActivityEditorPresenter @Inject constructor() : Presenter() {

    lateinit var view: View
    lateinit var activityEditableData: ActivityEditableData

    var setSelectionState: SetSelectionState? = null
    var isEditing = false

    /**
     * Whether the activity had a personal note when the editor opened; set by the view.
     */
    var hadPersonalNote = false

    @Inject
    internal lateinit var userDetails: UserDetails
    @Inject
    internal lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    fun updateAddButtonVisibility() {
        // Shows the add-set button below 5 sets and hides it from 5 upward, so 4 sets shows it and
        // 5 hides it.
        if (activityEditableData.sets.size < 5) {
            view.showAddSetButton()
        } else {
            view.hideAddSetButton()
        }
    }

    fun updateEnergy(kcal: Int) {
        // Caps the value at 5000, so 6200 becomes 5000, while negative values pass unchanged. The
        // current energy unit is kept, so kcal must be non-null or !! throws.
        val cappedKcal = min(kcal, 5000)
        activityEditableData.kcal = Energy(cappedKcal, activityEditableData.kcal!!.unit)
        view.renderActivity(activityEditableData)
    }

    fun recalculateVelocity() {
        // Speed per hour from distance and duration, capped at 80
        val durationInSeconds = activityEditableData.duration.getTotalSeconds()
        // Distance per second times 3600 gives distance per hour, for example 10 over 3000 seconds
        // gives 12.0. A zero duration with positive distance divides to infinity, which the cap
        // below turns into 80.
        val rawSpeed = (activityEditableData.distance.value / durationInSeconds) * 3600
        val clampedSpeedValue = min(rawSpeed, 80.0f)
        val velocity = Velocity(clampedSpeedValue.toFloat(), activityEditableData.speed.unit)
        activityEditableData.speed = velocity

        view.renderActivity(activityEditableData)
    }

    /**
     * Rendering and input callbacks driven by the presenter; of these, this class calls only
     * renderActivity, showAddSetButton and hideAddSetButton.
     */
    interface View {
        val preSelectedSetPosition: Int
        val preSelectedInputField: InputFieldType?
        fun showActivityDetails(activityEditableData: ActivityEditableData)
        fun renderActivity(activityEditableData: ActivityEditableData)
        fun showNote(note: String)
        fun showTitle(title: String)
        fun hideKeyboard()
        fun showAddSetButton()
        fun hideAddSetButton()
        fun showDistanceInput()
        fun showSpeedInput()
        fun updateAmountLabel(isTimeBased: Boolean)
        fun selectSpeed()
        fun selectDistance()
        fun selectHours()
        fun selectMinutes()
        fun clearInputFocus()
        fun selectPersonalNote()
        fun showRestSelection(position: Int)
        fun selectSet(position: Int)
        fun finishWithResult()
    }

    enum class InputFieldType {
        SET, REST, NOTE, WORKOUT_NOTE, PERSONAL_NOTE, DISTANCE, SPEED, DURATION, CALORIES, TIME, TITLE, DESCRIPTION
    }

    class SetSelectionState(val index: Int, val selected: Boolean)
}
