/*
 * Holds a footer row view and the callback its play button triggers; the listener is not set by
 * the constructor and must be assigned afterwards.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlanFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var listener: OnPlayPlanClickedListener

    interface OnPlayPlanClickedListener {
        fun onPlayPlanClicked()
    }
}
