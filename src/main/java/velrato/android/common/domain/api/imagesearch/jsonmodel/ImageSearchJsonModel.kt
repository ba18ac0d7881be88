/*
 * Holds one image search result's thumbnail URL, with a generated Moshi adapter for JSON.
 */
package velrato.android.common.domain.api.imagesearch.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class ImageSearchJsonModel(
    var thumbnailUrl: String,
) : JsonModel
