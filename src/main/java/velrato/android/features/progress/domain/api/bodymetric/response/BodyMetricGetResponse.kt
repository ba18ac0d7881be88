package velrato.android.features.progress.domain.api.bodymetric.response

import com.squareup.moshi.JsonClass
import velrato.android.features.progress.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel

/**
 * The metrics changed since the requested time.
 */
@JsonClass(generateAdapter = false)
class BodyMetricGetResponse(
    val timestamp: Long = 0,
    val result: List<BodyMetricJsonModel>? = null
)
