/*
 * Fills the shared workout-item layout for a steps entry with the fallback image, the step count,
 * and either progress against a goal or the step source. Steps rows never show the multi-day,
 * sparkles, heart-rate or menu views. The adapter holds one injected primary color for all its
 * rows, injected from the parent's component when the first holder is created. Because binds only
 * follow creation, the color is ready before any bind tints the done icon.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryStepsItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Binds a DiaryStepsItem row: the steps of one source against the steps goal. The done icon is
 * tinted with the primary color, which is injected into the adapter with the first holder.
 */
class DiaryDayStepsDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    /**
     * Shared by every holder of this adapter; it is read in onBindViewHolder, so it must be
     * injected in onCreateViewHolder first.
     */
    @Inject
    lateinit var primaryColor: PrimaryColor

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The isInitialized check makes injection run once, on the first created holder, not on
        // every one.
        if (!::primaryColor.isInitialized) {
            Injector.component(parent).injectDiaryDayStepsDelegateAdapter(this)
        }
        return ViewHolder(parent.inflateView(R.layout.view_holder_diary_workout_item, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as DiaryStepsItem
        val itemView = viewHolder.itemView
        val card = itemView.findViewById<CardView>(R.id.card)
        viewHolder.applyFullGrid(card, item.isFullGrid)

        // Steps rows have no thumbnail, so the fallback drawable is always set, which also
        // replaces any image left by a recycled row.
        itemView.findViewById<ImageView>(R.id.background_picture).setImageResource(R.drawable.workout_fallback_image)
        itemView.findViewById<TextView>(R.id.title).text = item.steps.toString()
        // With a goal of 10000 and 6500 steps the subtitle is "6500/10000"; a goal of 0 or less
        // shows the origin instead.
        itemView.findViewById<TextView>(R.id.subtitle).text = if (item.stepsGoal > 0) {
            "${item.steps}/${item.stepsGoal}"
        } else {
            // toString is called on the origin with no null fallback, unlike the external
            // activities row.
            item.externalOrigin.toString()
        }
        itemView.findViewById<TextView>(R.id.multiple_days_text).setGone()
        itemView.findViewById<ImageView>(R.id.multiple_days_icon).setGone()
        itemView.findViewById<ImageView>(R.id.sparkles).setGone()
        itemView.findViewById<ImageView>(R.id.heart_rate_icon).setGone()
        itemView.findViewById<ImageView>(R.id.menu_icon).setGone()

        val doneIcon = itemView.findViewById<ImageView>(R.id.done_icon)
        if (item.isDone) {
            // Uses the adapter-level color injected in onCreateViewHolder.
            doneIcon.setColorFilter(primaryColor.getColor())
            doneIcon.setVisible()
        } else {
            doneIcon.setGone()
        }

        card.setOnDebouncedClickListener { listener.onItemClicked(viewHolder.item) }

        // Runs the shared fade-in for newly added items after everything else is bound.
        viewHolder.bindItem(item)
    }

    class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        lateinit var item: DiaryStepsItem
    }
}
