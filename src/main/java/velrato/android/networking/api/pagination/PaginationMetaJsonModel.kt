package velrato.android.networking.api.pagination

import com.squareup.moshi.JsonClass

/**
 * The "meta" part of a paged microservices response: the page returned (from 1), the page size
 * and the number of items on all pages.
 */
@JsonClass(generateAdapter = false)
data class PaginationMetaJsonModel(
    val page: Int,
    val per_page: Int,
    val total_results: Int
)
