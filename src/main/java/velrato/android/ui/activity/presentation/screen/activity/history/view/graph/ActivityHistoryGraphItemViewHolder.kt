/*
 * A RecyclerView holder for graph items that, on construction, obtains a primary colour and the
 * history bus through the activity UI injector, and defines a position-carrying click event for
 * graph items.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus
import javax.inject.Inject

class ActivityHistoryGraphItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var activityHistoryBus: ActivityHistoryBus

    init {
        // Fills both lateinit fields, so they may be read only after construction; reading one
        // earlier throws.
        InjectorActivityUI.getComponent(view).inject(this)

    }

    /**
     * Being inner, an instance needs a holder to build it, as in holder.GraphItemClicked(pos).
     */
    inner class GraphItemClicked(val position: Int)
    companion object
}
