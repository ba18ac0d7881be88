/*
 * JSON model for a diet. Carb, protein and fat are required Long values. The four text fields
 * default to empty strings when absent.
 */
package velrato.android.common.domain.api.fooddiet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class DietJsonModel(
    var carb: Long,
    var protein: Long,
    var fat: Long,
    var name: String = "",
    var description: String = "",
    var type: String = "",
    var select: String = ""
) : JsonModel
