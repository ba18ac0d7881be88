package velrato.android.features.progress.domain.api.bodymetricdefinition.response

import com.squareup.moshi.JsonClass
import velrato.android.features.progress.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel

/**
 * The definitions list with the server time it was taken at (the next sync asks for changes after
 * it).
 */
@JsonClass(generateAdapter = false)
class BodyMetricDefinitionGetResponse(
    val timestamp: Long = 0,
    val result: List<BodyMetricDefinitionJsonModel>? = null
)
