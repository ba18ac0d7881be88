/*
 * Shows a numbered list of activity instructions, where each row has a circled step number and the
 * instruction text. Rows are bound from the public instructions list rather than from the
 * ListAdapter's own submitted list, so callers set that list and then notify the adapter.
 */
package velrato.android.aldeno.presentation.screen.activity.instructions.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.extensions.createItemDiffCallback
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The diff callback treats two instructions as the same item when their text is equal.
 */
class ActivityInstructionAdapter @Inject constructor() : ListAdapter<ActivityInstruction, RecyclerView.ViewHolder>(createItemDiffCallback { oldItem, newItem -> oldItem.text == newItem.text }) {

    // Both the item count and the binding read this list, so it must be replaced together with a
    // notify call to keep rows in step.
    var instructions: List<ActivityInstruction> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // ActivityInstructionItemViewHolder instances.
        val viewHolder = holder as ActivityInstructionItemViewHolder
        val instruction = instructions[position]
        viewHolder.let {
            // Step numbers are 1-based, so the row at position 0 shows "1" and position 4 shows
            // "5".
            it.itemView.findViewById<BrandAwareCircledCharacter>(R.id.item_number).setCharacter(Integer.toString(position + 1))
            it.itemView.findViewById<TextView>(R.id.item_instruction).text = instruction.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflateView(R.layout.activity_instruction_item, false)
        return ActivityInstructionItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return instructions.size
    }
}
