/*
 * Builds the DELETE path for one food definition by appending its urlId as a path segment, e.g.
 * urlId "42" gives "food/definition/42".
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestDelete
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

class FoodDefinitionApiRequestDelete(
    var foodDefinition: FoodDefinition
) : ApiRequestDelete() {

    override fun getPath(): String {
        return Uri.parse("food/definition").buildUpon()
            .appendPath(foodDefinition.urlId)
            .build()
            .toString()
    }
}
