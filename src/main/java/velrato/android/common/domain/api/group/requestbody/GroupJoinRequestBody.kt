/*
 * Request body that holds one join value, written to JSON by Moshi's generated adapter.
 */
package velrato.android.common.domain.api.group.requestbody

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class GroupJoinRequestBody(
    val join: Int
)
