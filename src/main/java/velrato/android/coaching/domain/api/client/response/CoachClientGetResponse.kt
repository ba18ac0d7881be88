/*
 * One page of a coach-client listing, pairing its pagination status with the client models on that
 * page.
 */
package velrato.android.coaching.domain.api.client.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel

@JsonClass(generateAdapter = true)
data class CoachClientGetResponse(var status: PaginationStatusJsonModel, var result: List<CoachClientJsonModel>)
