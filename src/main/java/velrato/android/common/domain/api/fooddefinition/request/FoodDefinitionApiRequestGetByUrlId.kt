/*
 * Supplies a GET path under food/definition, ending with the string form of the local urlId.
 */
package velrato.android.common.domain.api.fooddefinition.request

import velrato.android.common.data.api.request.ApiRequestGet

class FoodDefinitionApiRequestGetByUrlId : ApiRequestGet() {

    override fun getPath(): String {
        val urlId = null
        return "food/definition/$urlId"
    }
}
