/*
 * Creates and binds the button row for a delegating list adapter. createViewHolder inflates the
 * row layout and hands the optional listener to the holder, which wires the add-activities button
 * to it once, in init. bindViewHolder casts both holder and item and lets the holder show the row
 * only in the default action mode. The holder fills its injected fields from the view's injector
 * during construction, so they are set before any bind.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The button row under the training details list: it adds activities to the day. The row is
 * hidden while the list is in an action mode.
 */
class TrainingDetailsButtonDelegateAdapter(
    private val listener: OnTrainingDetailsButtonClickedListener?
) : ViewTypeDelegateAdapter {

    /**
     * Gets the add-activities tap from every row this delegate creates, since one listener
     * instance is shared by all holders.
     */
    interface OnTrainingDetailsButtonClickedListener {
        fun onAddActivitiesClicked()
    }

    class ViewHolder(view: View, listener: OnTrainingDetailsButtonClickedListener?) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var clubFeatures: ClubFeatures

        init {
            InjectorActivityUI.getInjector(view).inject(this)
            view.findViewById<Button>(R.id.training_details_add_activities_button).setOnClickListener {
                // With a null listener the tap does nothing.
                listener?.onAddActivitiesClicked()
            }
        }

        fun bind(item: TrainingDetailsButtonListItem) {
            // Any mode other than DEFAULT collapses the whole row, so the buttons are neither
            // shown nor tappable while rows are selected or reordered.
            if (item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
                itemView.setVisible()
            } else {
                itemView.setGone()
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.view_holder_training_details_buttons, false), listener)
    }

    /**
     * The casts throw if this delegate is handed a holder it did not create or an item other than
     * TrainingDetailsButtonListItem.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        (viewHolder as ViewHolder).bind(item as TrainingDetailsButtonListItem)
    }
}
