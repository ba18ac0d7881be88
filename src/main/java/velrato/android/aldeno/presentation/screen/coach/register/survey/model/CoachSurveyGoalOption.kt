/*
 * Lists the goals a coach can pick in the registration survey, each pairing a string resource ID
 * for its label with a fixed lowercase value string.
 */
package velrato.android.aldeno.presentation.screen.coach.register.survey.model

import velrato.android.aldeno.pro.teamwave.R

enum class CoachSurveyGoalOption(val nameId: Int, val technicalValue: String) {
    EXERCISE_COACHING(R.string.exercise_coaching, "exercise_coaching"),
    NUTRITION_COACHING(R.string.nutrition_coaching_v2, "nutrition_coaching"),
    PROGRESS_TRACKING(R.string.progress_tracking, "progress_tracking"),
    CLIENT_COMMUNICATION(R.string.client_communication, "client_communication"),
    SCHEDULING(R.string.scheduling, "scheduling"),
    PAYMENTS(R.string.payments, "payments")
}
