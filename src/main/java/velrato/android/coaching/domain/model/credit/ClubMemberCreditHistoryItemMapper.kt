/*
 * Converts server JSON credit-history records into ClubMemberCreditHistoryItem domain objects. The
 * list method maps each record through the single-record method in order, so an empty list yields
 * an empty list. A missing note becomes an empty string, and the JSON timestamp is read as
 * seconds, unlike the millisecond timestamps used elsewhere.
 */
package velrato.android.coaching.domain.model.credit

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditHistoryJsonModel
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class ClubMemberCreditHistoryItemMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubMemberCreditHistoryJsonModel, ClubMemberCreditHistoryItem> {

    override fun fromJsonModels(jsonModels: List<ClubMemberCreditHistoryJsonModel>): List<ClubMemberCreditHistoryItem> {
        return jsonModels.map { jsonModel ->
            fromJsonModel(jsonModel)
        }
    }

    /**
     * The history JSON timestamp is in seconds, so it goes through fromSeconds and not fromMillis;
     * a null note is stored as "" so the note field is never null.
     */
    override fun fromJsonModel(jsonModel: ClubMemberCreditHistoryJsonModel): ClubMemberCreditHistoryItem {
        return ClubMemberCreditHistoryItem(
                jsonModel.is_unlimited,
                jsonModel.change,
                jsonModel.new_amount,
                jsonModel.note ?: "",
                jsonModel.editor_name,
                Timestamp.Factory.fromSeconds(jsonModel.timestamp)
        )
    }
}
