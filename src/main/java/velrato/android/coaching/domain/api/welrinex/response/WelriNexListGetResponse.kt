/*
 * Wraps a club's coach profiles as the common list-result response type, empty by default.
 */
package velrato.android.coaching.domain.api.welrinex.response

import velrato.android.coaching.domain.api.welrinex.jsonmodel.WelriNexJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

data class WelriNexListGetResponse(
    override var result: List<WelriNexJsonModel> = emptyList()
) : GetResponseWithListResult<WelriNexJsonModel>
