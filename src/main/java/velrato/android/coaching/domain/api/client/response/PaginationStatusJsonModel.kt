/*
 * Pagination status of one page, with results_remaining defaulting to 0.
 */
package velrato.android.coaching.domain.api.client.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationStatusJsonModel(var next_page: String?, var results_remaining: Int? = 0)
