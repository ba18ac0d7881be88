/*
 * An injectable holder for a nutrition history requester and the user details. The @Inject
 * constructor lets the injector create it and then fill both lateinit fields by member injection.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.model

import velrato.android.common.domain.UserDetails
import velrato.android.aldeno.domain.api.nutrition.history.requester.NutritionHistoryRequester
import javax.inject.Inject

class NutritionHistoryRetrieveInteractor @Inject constructor() {
    @Inject lateinit var requester: NutritionHistoryRequester
    @Inject lateinit var userDetails: UserDetails
}
