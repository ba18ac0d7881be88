/*
 * Holds the answers picked in the coach registration survey and decides whether the register
 * button shows. The view writes answers into the public fields and then calls
 * updateRegisterButton, which reads them and calls back into the view. Because view is lateinit,
 * it must be assigned before the first updateRegisterButton call.
 */
package velrato.android.aldeno.presentation.screen.coach.register.survey.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.aldeno.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.aldeno.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.aldeno.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import javax.inject.Inject

class RegisterCoachSurveyPresenter @Inject constructor() : Presenter() {

    interface View {
        fun getClientsButtons() : List<SelectableOutlinedImageButton>
        fun setPhysicalLocation(hasPhysicalLocation: Boolean)
        fun getPhysicalLocation(): Boolean?
        fun getSelectedClientsOption(): CoachSurveyAmountOfClientsOption?
        fun getSelectedGoals() : Set<CoachSurveyGoalOption>
        fun hideRegisterButton()
        fun showRegisterButton()
    }

    lateinit var view: View
    @Inject lateinit var registerNewCoachBus: RegisterNewCoachBus
    /**
     * Pairs each clients button with its option. It stays empty until the view assigns it.
     */
    var clientsButtons: Map<SelectableOutlinedImageButton, CoachSurveyAmountOfClientsOption> = emptyMap()
    var selectedClientsOption: CoachSurveyAmountOfClientsOption? = null
    var hasPhysicalLocation: Boolean? = null
    /**
     * Keeps goals in insertion order and is changed in place; adding the same goal twice has no
     * effect.
     */
    val selectedGoals = LinkedHashSet<CoachSurveyGoalOption>()

    fun updateRegisterButton() {
        // All three answers are needed, and false counts as an answer since only null is checked.
        // For example, CLIENTS_4_TILL_10 with {SCHEDULING} and false shows the button, while an
        // empty goal set hides it.
        if (selectedClientsOption != null && selectedGoals.isNotEmpty() && hasPhysicalLocation != null) {
            view.showRegisterButton()
        } else {
            view.hideRegisterButton()
        }
    }
}
