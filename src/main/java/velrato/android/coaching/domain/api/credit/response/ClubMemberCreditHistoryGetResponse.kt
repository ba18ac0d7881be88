/*
 * Wraps one service's credit changes as the common list-result response type, with an empty list
 * as default.
 */
package velrato.android.coaching.domain.api.credit.response

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditHistoryJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

data class ClubMemberCreditHistoryGetResponse(
    override var result: List<ClubMemberCreditHistoryJsonModel> = emptyList()
) : GetResponseWithListResult<ClubMemberCreditHistoryJsonModel>
