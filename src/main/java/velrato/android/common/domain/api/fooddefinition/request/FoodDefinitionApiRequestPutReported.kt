/*
 * Appends report/definition to the parent PUT path while sending the same JSON body, so remoteId
 * "7" yields food/definition/7/report/definition and no id yields
 * food/definition/report/definition.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody

class FoodDefinitionApiRequestPutReported(requestBody: FoodDefinitionJsonRequestBody) : FoodDefinitionApiRequestPut(requestBody) {

    override fun getPath(): String {
        return Uri.parse(super.getPath()).buildUpon()
                .appendPath("report")
                .appendPath("definition")
                .build()
                .toString()
    }
}
