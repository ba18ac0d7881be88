/*
 * Shows the coach registration survey and connects its answer buttons to the presenter.
 * onViewCreated injects dependencies, pads the scroll view, and attaches a listener to every
 * answer button. It then hands itself to the presenter and runs the first register-button check.
 * Each listener writes its answer into the presenter's fields and calls updateRegisterButton, and
 * the View getters read those same fields back, so the answers live only in the presenter.
 */
package velrato.android.aldeno.presentation.screen.coach.register.survey.view

import app.click.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.postButtonColor
import velrato.android.common.extensions.postButtonLayout
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.aldeno.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.aldeno.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter
import velrato.android.aldeno.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_register_coach_survey.*
import javax.inject.Inject

class RegisterCoachSurveyFragment : Fragment(), RegisterCoachSurveyPresenter.View {

    @Inject lateinit var presenter: RegisterCoachSurveyPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no container, so no view is created.
        return container?.inflateView(R.layout.fragment_register_coach_survey, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything below touches presenter.
        Injector.component(this).inject(this)

        // Pads the bottom by the navigation bar height so the last items are not covered by it;
        // this is skipped when the fragment has no context.
        context?.let {
            val scrollView: View = scroll_view
            val navigationBarHeight = it.getNavigationBarHeight()
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                navigationBarHeight
            )
        }

        // These four client-count buttons behave as a single-choice group through
        // setClientsOptionListener.
        setClientsOptionListener(client_size_0_till_3_button, CoachSurveyAmountOfClientsOption.CLIENTS_0_TILL_3)
        setClientsOptionListener(client_size_4_till_10_button, CoachSurveyAmountOfClientsOption.CLIENTS_4_TILL_10)
        setClientsOptionListener(client_size_11_till_20_button, CoachSurveyAmountOfClientsOption.CLIENTS_11_TILL_20)
        setClientsOptionListener(client_size_20_or_more_button, CoachSurveyAmountOfClientsOption.CLIENTS_MORE_THAN_20)

        // Any check change on this button, even an uncheck, records true and then sets both
        // location buttons through the view.
        physical_location_yes_button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                presenter.hasPhysicalLocation = true
                presenter.view.setPhysicalLocation(true)

                presenter.updateRegisterButton()
            }
        })

        // Works like the yes button: any check change records false.
        physical_location_no_button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                presenter.hasPhysicalLocation = false
                presenter.view.setPhysicalLocation(false)

                presenter.updateRegisterButton()
            }
        })

        // Goals allow several choices, and each button adds or removes only its own goal.
        setGoalListener(exercise_coaching_button, CoachSurveyGoalOption.EXERCISE_COACHING)
        setGoalListener(nutrition_coaching_button, CoachSurveyGoalOption.NUTRITION_COACHING)
        setGoalListener(progress_tracking_button, CoachSurveyGoalOption.PROGRESS_TRACKING)
        setGoalListener(client_communication_button, CoachSurveyGoalOption.CLIENT_COMMUNICATION)
        setGoalListener(scheduling_button, CoachSurveyGoalOption.SCHEDULING)
        setGoalListener(payments_button, CoachSurveyGoalOption.PAYMENTS)

        register_button.setOnClickListener(ClickDispatcher(this, 26))

        // Assigned before the first updateRegisterButton call, since that call reads the lateinit
        // view.
        presenter.view = this
        // zip pairs items by position: the first button in getClientsButtons gets the first
        // declared option, and so on, stopping at the shorter list. Both orders must therefore
        // line up.
        presenter.clientsButtons = getClientsButtons().zip(CoachSurveyAmountOfClientsOption.values()).toMap()
        // With nothing answered yet, this takes the hide branch.
        presenter.updateRegisterButton()
    }

    // Only one clients option can be checked at a time
    private fun setClientsOptionListener(optionButton: SelectableOutlinedImageButton, option: CoachSurveyAmountOfClientsOption) {
        // Stores the tapped button's option whether it became checked or unchecked, then unchecks
        // every other button that is still checked. For example, with 0–3 checked, tapping 11–20
        // stores CLIENTS_11_TILL_20 and unchecks 0–3.
        optionButton.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                presenter.selectedClientsOption = option

                // Depends on clientsButtons, which is filled at the end of onViewCreated; while it
                // is empty, no button is unchecked.
                presenter.clientsButtons.forEach { button ->
                    if (button.value != presenter.selectedClientsOption && button.key.isChecked()) {
                        button.key.setChecked(false)
                    }
                }

                presenter.updateRegisterButton()
            }
        })
    }

    private fun setGoalListener(goalButton: SelectableOutlinedImageButton, goal: CoachSurveyGoalOption) {
        goalButton.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                // The checked flag decides between adding and removing; adding a goal already
                // present or removing one that is absent changes nothing.
                if (checked) {
                    presenter.selectedGoals += goal
                } else {
                    presenter.selectedGoals -= goal
                }

                presenter.updateRegisterButton()
            }
        })
    }

    /**
     * This order decides which option each button is paired with in onViewCreated.
     */
    override fun getClientsButtons(): List<SelectableOutlinedImageButton> = listOf(
        client_size_0_till_3_button,
        client_size_4_till_10_button,
        client_size_11_till_20_button,
        client_size_20_or_more_button
    )

    /**
     * Puts the two location buttons in opposite states, driven by one flag.
     */
    override fun setPhysicalLocation(hasPhysicalLocation: Boolean) {
        physical_location_yes_button.setChecked(hasPhysicalLocation)
        physical_location_no_button.setChecked(!hasPhysicalLocation)
    }

    /**
     * These getters read the presenter's fields, which the listeners above write.
     */
    override fun getPhysicalLocation(): Boolean? = presenter.hasPhysicalLocation

    override fun getSelectedClientsOption(): CoachSurveyAmountOfClientsOption? = presenter.selectedClientsOption

    /**
     * Returns the presenter's own set rather than a copy, so later goal taps show up in it.
     */
    override fun getSelectedGoals(): Set<CoachSurveyGoalOption> = presenter.selectedGoals

    override fun hideRegisterButton() {
        register_button.postButtonLayout()
    }

    override fun showRegisterButton() {
        register_button.postButtonColor(null)
    }

    companion object
}
