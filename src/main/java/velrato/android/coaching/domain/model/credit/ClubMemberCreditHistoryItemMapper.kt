package velrato.android.coaching.domain.model.credit

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditHistoryJsonModel
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class ClubMemberCreditHistoryItemMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper {

    /**
     * Every element must be a ClubMemberCreditHistoryJsonModel; any other type makes the cast
     * throw.
     */
    override fun toModels(jsonModels: List<*>): List<ClubMemberCreditHistoryItem> {
        return jsonModels.map { jsonModel ->
            toModel(jsonModel as ClubMemberCreditHistoryJsonModel)
        }
    }

    /**
     * A missing note becomes an empty string, and the timestamp arrives in seconds.
     */
    fun toModel(jsonModel: ClubMemberCreditHistoryJsonModel): ClubMemberCreditHistoryItem {
        return ClubMemberCreditHistoryItem(
                jsonModel.is_unlimited,
                jsonModel.change,
                jsonModel.new_amount,
                jsonModel.note ?: "",
                jsonModel.editor_name,
                Timestamp.Factory.fromSeconds(jsonModel.timestamp)
        )
    }

    /**
     * Generic entry point for the JsonModelMapper interface; the cast throws on any other model
     * type.
     */
    override fun toModel(model: JsonModel): Any {
        return toModel(model as ClubMemberCreditHistoryJsonModel)
    }

}
