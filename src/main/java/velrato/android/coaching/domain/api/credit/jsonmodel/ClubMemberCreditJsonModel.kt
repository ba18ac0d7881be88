package velrato.android.coaching.domain.api.credit.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The credit a club member holds for one service, as the API sends it.
 */
data class ClubMemberCreditJsonModel(
    var club_id: Long = 0,
    var member_id: Long = 0,
    var service_type: String = "",
    var service_name: String = "",
    var credit_amount: Int = 0,
    var credit_unlimited: Boolean = false
) : JsonModel
