/*
 * Wraps the stored metric that the server returns for a create or an update.
 */
package velrato.android.features.progress.domain.api.bodymetric.response

import com.squareup.moshi.JsonClass
import velrato.android.features.progress.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel

/**
 * The stored metric the server answers a post or put with; its id is the remote id.
 */
@JsonClass(generateAdapter = false)
class BodyMetricPutResponse(
    val result: BodyMetricJsonModel = BodyMetricJsonModel()
) {
    /**
     * Shows only the remote id, e.g. BodyMetricPutResponse(id=42), or id=null when the answer had
     * no result.
     */
    override fun toString(): String = "BodyMetricPutResponse(id=${result.id})"
}
