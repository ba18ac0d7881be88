/*
 * Creates and binds the add-day row. Binding reads no item data: it attaches a click listener
 * built from the holder and the code 24, then outlines the row's background in the accent color.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_workout_editor_add_day.view.*

class WorkoutEditorAddDayItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_editor_add_day, false)
        return WorkoutEditorAddDayItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val addDayHolder = holder as WorkoutEditorAddDayItemViewHolder
        // A new listener is set on every bind and replaces whatever a previous binding left.
        addDayHolder.itemView.color_background.setOnClickListener(
            DispatchingClickListener(addDayHolder, 24)
        )

        // The cast throws unless color_background's background is a GradientDrawable; setStroke
        // then draws a 1 dp border in the injected accent color.
        val backgroundDrawable = addDayHolder.itemView.color_background.background as GradientDrawable
        val strokeSize = 1.intDpToPx(addDayHolder.itemView.context)
        backgroundDrawable.setStroke(
            strokeSize,
            addDayHolder.accentColor.get()
        )
    }
}
