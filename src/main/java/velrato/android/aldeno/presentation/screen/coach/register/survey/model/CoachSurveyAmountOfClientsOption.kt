/*
 * Every count falls into exactly one option: 0 to 3, 4 to 10, 11 to 20, or anything above 20. A
 * coach with 10 clients, for example, picks CLIENTS_4_TILL_10 and sends 4-10.
 */
package velrato.android.aldeno.presentation.screen.coach.register.survey.model

/**
 * The answers to "how many clients do you coach" in the coach sign-up survey, in the order of
 * the survey's buttons; technicalValue is what the coach portal request carries.
 */
enum class CoachSurveyAmountOfClientsOption(val technicalValue: String) {
    CLIENTS_0_TILL_3("0-3"),
    CLIENTS_4_TILL_10("4-10"),
    CLIENTS_11_TILL_20("11-20"),
    CLIENTS_MORE_THAN_20("20+")
}
