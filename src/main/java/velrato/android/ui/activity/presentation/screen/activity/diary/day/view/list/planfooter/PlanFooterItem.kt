/*
 * A footer row of view type 4, keyed by a pair of plan instance ids.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import androidx.core.util.Pair
import velrato.android.common.presentation.adapter.ListItem

class PlanFooterItem(val planInstanceIds: Pair<Long, Long>) : ListItem {
    /**
     * Negates the first id, so 12 becomes -12; a null first id throws through !!.
     */
    override val uniqueId: Long
        get() = -planInstanceIds.first!!

    override fun getViewType(): Int = 4
}
