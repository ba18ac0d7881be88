/*
 * Lists the medical and intake entry kinds, each bound to the string that the type column and the
 * API carry. Changing a technicalValue would stop existing rows and server data from matching it.
 */
package velrato.android.coaching.domain.model.medicalinfo

/**
 * The kinds of medical and intake information a coach keeps on a client. technicalValue is what
 * the "type" column and the API's type field hold.
 */
enum class MedicalInfoType(val technicalValue: String) {
    MAIN_GOAL("main_goal"),
    MAIN_GOAL_EXTRA_INFO("main_goal_extra_info"),
    MANDATORY_INTAKE("mandatory_intake"),
    INJURY("injury"),
    INJURY_EXTRA_INFO("injury_extra_info"),
    DISEASE("disease"),
    DISEASE_EXTRA_INFO("disease_extra_info"),
    EMERGENCY_CONTACT_NAME("emergency_contact_name"),
    EMERGENCY_PHONE_NUMBER("emergency_phone_number"),
}
