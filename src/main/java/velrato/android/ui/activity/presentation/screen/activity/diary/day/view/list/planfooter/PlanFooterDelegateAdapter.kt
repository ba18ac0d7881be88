/*
 * Inflates the plan footer row and, on bind, wires its button so that a tap is forwarded to the
 * holder's OnPlayPlanClickedListener.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

class PlanFooterDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = UIExtensionsUtils.inflateView(parent, R.layout.view_holder_activity_diary_day_item_plan_footer, false)
        return PlanFooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val footerHolder = holder as PlanFooterViewHolder
        val footerItem = item as PlanFooterItem
        // The click listener is set again on every bind, replacing the one from the item the
        // recycled holder showed before. The holder's listener must already be assigned, because
        // reading an unset lateinit throws.
        footerHolder.itemView.findViewById<RelativeLayout>(R.id.button).setOnClickListener {
            footerHolder.listener.onPlayPlanClicked()
        }
    }
}
