/*
 * Holds one freemium coach sign-up as plain values: name, gender, business contact, login
 * credentials and survey answers. Being a data class, it gets equals and copy.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.model

import velrato.android.common.domain.model.gender.Gender

data class FreemiumCoachSignUp(
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val businessName: String,
    val businessPhone: String,
    val email: String,
    val password: String,
    val surveyClientAmount: String,
    val surveyHasPhysicalLocation: Boolean,
    val surveyGoals: List<String>
)
