/*
 * Presenter for the coach basic-info form: it receives the registration bus, club features and
 * user details by injection, and talks to the form through the View interface. View gives each
 * form field a getter for its current value and a method to show that field's error. The caller
 * must assign view before any code uses it.
 */
package velrato.android.aldeno.presentation.screen.coach.register.basicinfo.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import javax.inject.Inject

class RegisterCoachBasicInfoPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var newCoachBus: RegisterNewCoachBus
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * This is a lateinit property, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Compares the raw length, without trimming, so "Al" passes for 2, "A" fails, and an empty
     * string passes only when minLength is 0 or less.
     */
    fun hasMinimumLength(value: String, minLength: Int): Boolean {
        return value.length >= minLength
    }

    interface View {
        fun getFirstName(): String
        fun showFirstNameError()

        fun getLastName(): String
        fun showLastNameError()

        fun getSelectedGender(): Gender
        fun setGenderOptions(genderOptions: List<Gender>)

        fun getBusinessName(): String
        fun showBusinessNameError()

        fun getPhone(): String
        fun showPhoneError()
    }

    companion object
}
