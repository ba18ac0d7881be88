/*
 * Turns a flat list of diary day items into list rows in which each plan instance's activities sit
 * together between a plan header and a footer that carries that plan's ids. Items are bucketed in
 * one pass into an insertion-ordered map keyed by plan ids. The buckets are then flattened in
 * order of first appearance, and all items outside plans share one bucket.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import androidx.core.util.Pair
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem
import javax.inject.Inject

class ActivityDiaryDayListItemPlanGrouper @Inject constructor() {

    /**
     * These fields hold the bucket map, each key's bucket index, and the plan and item counts from
     * the last group call; group resets them before it starts.
     */
    var groupsByKey = LinkedHashMap<Any, Any>()
    val indexByKey = HashMap<Any, Any>()
    var planCount = 0
    var itemCount = 0

    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * Activities of one plan instance are gathered between a plan header and a plan footer; the
     * activities outside plans keep their place in the order of first appearance.
     */
    fun group(items: List<ActivityDiaryDayItem>): List<ListItem> {
        groupsByKey = LinkedHashMap()
        indexByKey.clear()
        planCount = 0
        itemCount = 0
        for (item in items) {
            val planInstanceIds = item.planInstanceIds
            // A null id counts as 0, so an item belongs to a plan only when its local or remote
            // plan instance id is positive.
            val isPartOfPlan = (planInstanceIds.first ?: 0L) > 0L || (planInstanceIds.second ?: 0L) > 0L
            val key: Any = if (isPartOfPlan) planInstanceIds else NO_PLAN
            if (!groupsByKey.containsKey(key)) {
                indexByKey[key] = groupsByKey.size
                groupsByKey[key] = mutableListOf<ListItem>()
                if (isPartOfPlan) {
                    planCount++
                }
            }
            @Suppress("UNCHECKED_CAST")
            (groupsByKey[key] as MutableList<ListItem>).add(item)
            itemCount++
        }

        val result = mutableListOf<ListItem>()
        // Example: A in plan P, B unplanned, C in P and D unplanned give header, A, C, footer(P),
        // B, D.
        for ((key, group) in groupsByKey) {
            @Suppress("UNCHECKED_CAST")
            val groupItems = group as List<ListItem>
            if (key is Pair<*, *>) {
                result.add(PlanHeaderItem())
                result.addAll(groupItems)
                @Suppress("UNCHECKED_CAST")
                result.add(PlanFooterItem(key as Pair<Long, Long>))
            } else {
                result.addAll(groupItems)
            }
        }
        return result
    }

    companion object {
        private val NO_PLAN = Any()
    }
}
