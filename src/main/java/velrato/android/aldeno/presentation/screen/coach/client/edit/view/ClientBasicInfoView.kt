/*
 * Declares what a client basic-info screen must offer, and as a stepper Step it can sit inside a
 * multi-step flow. Setters push stored client data into the fields, getters read back what the
 * user entered, and the remaining calls show errors, loading and pickers or move to the next step.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.view

import com.stepstone.stepper.Step
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import java.util.Calendar
import java.util.Date
import java.util.Locale

interface ClientBasicInfoView : Step {

    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setEmail(email: String)
    fun setBirthDate(birthDate: Date)
    fun clearErrors()
    fun setCity(city: String)
    /**
     * Returns null when no birth date has been chosen yet.
     */
    fun getBirthDate(): Date?
    fun getGender(): Gender
    fun setHeight(height: Int)
    fun showValidationErrors(validationErrors: List<String>)
    fun showLoading()
    fun hideLoading()
    fun finish()
    fun showNextStep()
    fun showGenderPicker()
    fun showDatePicker(date: Calendar, locale: Timestamp)
    fun getLocale(): Locale
    fun onBirthDateSelected(date: Date)
    fun getHeight(): Int
    fun getFirstName(): String
    fun getLastName(): String
    fun getEmail(): String
    fun setPhoneNumber(phoneNumber: String)
    fun getPhoneNumber(): String
    fun setAvailableGenders(availableGenders: List<Gender>)
    fun setGender(gender: Gender)
    fun showGenderSelection()
}
