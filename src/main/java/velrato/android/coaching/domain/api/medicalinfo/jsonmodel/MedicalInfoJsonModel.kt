package velrato.android.coaching.domain.api.medicalinfo.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One medical info entry of a club member as the API sends it; timestamps are in milliseconds.
 */
data class MedicalInfoJsonModel(
    var guid: String? = null,
    var member_id: Long? = null,
    var club_id: Long = 0,
    var type: String = "",
    var value: String = "",
    var timestamp_created: Long? = null,
    var timestamp_end_date: Long? = null,
    var deleted: Boolean = false
) : JsonModel
