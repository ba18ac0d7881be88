/*
 * Wraps the list of a member's per-service credits as the common list-result response type, with
 * an empty list as default.
 */
package velrato.android.coaching.domain.api.credit.response

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

data class ClubMemberCreditGetResponse(
    override var result: List<ClubMemberCreditJsonModel> = emptyList()
) : GetResponseWithListResult<ClubMemberCreditJsonModel>
