/*
 * Creates and binds one day-number row of the day list. Binding stores the item on the holder,
 * hooks the container's click through a listener built from the holder and the code 25, and writes
 * the day number. It then styles the row: a selected day shows white text on a solid accent fill,
 * and any other day shows primary-colored text inside a 1 dp accent outline.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_workout_editor_day.view.*

class WorkoutEditorDayItemDelegateAdapter: ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_editor_day, false)
        return WorkoutEditorDayItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val dayHolder = holder as WorkoutEditorDayItemViewHolder
        val dayItem = item as WorkoutEditorDayListItem
        dayHolder.item = dayItem

        dayHolder.itemView.container.setOnClickListener(
            DispatchingClickListener(dayHolder, 25)
        )

        dayHolder.itemView.number.text = dayItem.number.toString()

        // Both branches set the text color and the background, because a recycled holder may still
        // carry the other state's styling.
        if (dayItem.selected) {
            dayHolder.itemView.number.setTextColor(Color.WHITE)
            // setBackgroundColor replaces the background with a plain color fill, which drops the
            // border drawable.
            dayHolder.itemView.color_background.setBackgroundColor(dayHolder.accentColor.get())
        } else {
            dayHolder.itemView.number.setTextColor(
                ContextCompat.getColor(
                    dayHolder.itemView.context,
                    R.color.fg_text_primary
                )
            )
            // The border resource is restored before the cast below. After a selected bind the
            // background is a color fill, and casting that to GradientDrawable would throw.
            dayHolder.itemView.color_background.setBackgroundResource(R.drawable.workout_editor_day_border)
            val backgroundDrawable = dayHolder.itemView.color_background.background as GradientDrawable
            val strokeSize = 1.intDpToPx(dayHolder.itemView.context)
            backgroundDrawable.setStroke(
                strokeSize,
                dayHolder.accentColor.get()
            )
        }
    }
}
