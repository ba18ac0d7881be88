/*
 * Holds the top-level search response's value array, the image results the requester maps to
 * thumbnail URLs.
 */
package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.imagesearch.jsonmodel.ImageSearchJsonModel

@JsonClass(generateAdapter = true)
data class ImageSearchGetResponse(
    var value: List<ImageSearchJsonModel>,
)
