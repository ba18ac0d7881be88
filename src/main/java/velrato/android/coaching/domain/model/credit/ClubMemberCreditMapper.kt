package velrato.android.coaching.domain.model.credit

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditJsonModel
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import javax.inject.Inject

/**
 * Maps API credit models one to one onto ClubMemberCredit, with no defaults filled in.
 */
class ClubMemberCreditMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper {

    /**
     * Every element must be a ClubMemberCreditJsonModel, or the cast throws.
     */
    override fun toModels(jsonModels: List<*>): List<ClubMemberCredit> {
        return jsonModels.map { jsonModel ->
            toModel(jsonModel as ClubMemberCreditJsonModel)
        }
    }

    fun toModel(jsonModel: ClubMemberCreditJsonModel): ClubMemberCredit {
        return ClubMemberCredit(
                jsonModel.club_id,
                jsonModel.member_id,
                jsonModel.service_type,
                jsonModel.service_name,
                jsonModel.credit_amount,
                jsonModel.credit_unlimited
        )
    }

    /**
     * Generic entry point; it delegates to the typed overload above.
     */
    override fun toModel(model: JsonModel): Any {
        return toModel(model as ClubMemberCreditJsonModel)
    }

}
