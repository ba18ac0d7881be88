package velrato.android.coaching.domain.api.medicalinfo.requestbody

/**
 * Body sent to create or update a medical info entry; timestamps are in milliseconds.
 */
data class MedicalInfoRequestBody(
    val member_id: Long,
    val type: String,
    val value: String,
    val timestamp_created: Long?,
    val timestamp_edit: Long?
)
