/*
 * Injectable API requester for food portions that holds an injected FoodPortionMapper and adds no
 * methods of its own.
 */
package velrato.android.common.domain.api.foodportion.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import javax.inject.Inject

class FoodPortionRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var foodPortionMapper: FoodPortionMapper

}
