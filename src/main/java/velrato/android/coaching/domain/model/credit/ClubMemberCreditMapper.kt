/*
 * Converts server JSON credit records into ClubMemberCredit objects field by field, with no
 * defaults or checks. The list method maps each record through the single-record method in order.
 */
package velrato.android.coaching.domain.model.credit

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditJsonModel
import velrato.android.common.data.Mapper
import javax.inject.Inject

class ClubMemberCreditMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubMemberCreditJsonModel, ClubMemberCredit> {

    override fun fromJsonModels(jsonModels: List<ClubMemberCreditJsonModel>): List<ClubMemberCredit> {
        return jsonModels.map { jsonModel ->
            fromJsonModel(jsonModel)
        }
    }

    override fun fromJsonModel(jsonModel: ClubMemberCreditJsonModel): ClubMemberCredit {
        return ClubMemberCredit(
                jsonModel.club_id,
                jsonModel.member_id,
                jsonModel.service_type,
                jsonModel.service_name,
                jsonModel.credit_amount,
                jsonModel.credit_unlimited
        )
    }
}
