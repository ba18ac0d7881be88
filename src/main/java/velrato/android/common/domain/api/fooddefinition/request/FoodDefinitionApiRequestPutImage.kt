/*
 * Extends the parent PUT path with an image segment, keeping the same JSON body, so remoteId "7"
 * gives food/definition/7/image.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody

class FoodDefinitionApiRequestPutImage(body: FoodDefinitionJsonRequestBody) : FoodDefinitionApiRequestPut(body) {

    override fun getPath(): String {
        return Uri.parse(super.getPath()).buildUpon()
                .appendPath("image")
                .build()
                .toString()
    }
}
