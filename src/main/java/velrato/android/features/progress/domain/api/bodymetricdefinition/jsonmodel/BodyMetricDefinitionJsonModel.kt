package velrato.android.features.progress.domain.api.bodymetricdefinition.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One body metric definition as the server and the bundled bodymetricdefs.json asset send it;
 * the keys follow the bodymetricdef columns.
 */
@JsonClass(generateAdapter = false)
class BodyMetricDefinitionJsonModel(
    val type: String = "",
    val name: String = "",
    val read_only: Int = 0,
    val pro_only: Int = 0,
    val unit_metric: String = "",
    val unit_imperial: String = "",
    val unit_type: Int = 0,
    val max: Float = 0f,
    val increment: Float = 1f,
    val ord: Int = 0
) : JsonModel
