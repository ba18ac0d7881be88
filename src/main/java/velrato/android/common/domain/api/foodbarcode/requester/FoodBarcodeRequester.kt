/*
 * An ApiRequester built through its injectable constructor. Its FoodBarcodeMapper is set later by
 * field injection and can't be read before then.
 */
package velrato.android.common.domain.api.foodbarcode.requester

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class FoodBarcodeRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var foodBarcodeMapper: FoodBarcodeMapper
}
