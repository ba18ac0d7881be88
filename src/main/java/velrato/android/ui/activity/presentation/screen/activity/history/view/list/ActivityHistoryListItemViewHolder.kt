/*
 * Base holder for history list rows that, on construction, obtains a primary colour and the
 * history bus through the activity UI injector. Subclasses render their type-specific data through
 * bindTypeData, which the adapter calls on every bind.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus
import javax.inject.Inject

abstract class ActivityHistoryListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var activityHistoryBus: ActivityHistoryBus

    init {
        // Fills both injected fields before any bind, which the adapter's colour and click code
        // relies on.
        InjectorActivityUI.getComponent(view).inject(this)
    }

    /**
     * The adapter builds it through a holder, as viewHolder.ListItemClicked(position).
     */
    inner class ListItemClicked(val position: Int)

    /**
     * Receives the item's TypeData and must cast it to the subtype it handles.
     */
    abstract fun bindTypeData(typeData: ActivityHistoryItem.TypeData)
}
