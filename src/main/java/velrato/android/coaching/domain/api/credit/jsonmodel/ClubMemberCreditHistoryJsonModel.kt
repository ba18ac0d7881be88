package velrato.android.coaching.domain.api.credit.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One change of a member's credit, as the API sends it; the timestamp is in seconds.
 */
data class ClubMemberCreditHistoryJsonModel(
    var is_unlimited: Boolean = false,
    var change: Int = 0,
    var new_amount: Int = 0,
    var note: String? = null,
    var editor_name: String = "",
    var timestamp: Long = 0
) : JsonModel
