package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class ActivityDiaryDayListItemPlanGrouper @Inject constructor() {

    /**
     * Insertion order is kept, so groups come out in the order their keys were first added.
     */
    var groupsByKey = LinkedHashMap<Any, Any>()
    val indexByKey = HashMap<Any, Any>()
    var planCount = 0
    var itemCount = 0

    @Inject lateinit var resourceRetriever: ResourceRetriever

    companion object
}
