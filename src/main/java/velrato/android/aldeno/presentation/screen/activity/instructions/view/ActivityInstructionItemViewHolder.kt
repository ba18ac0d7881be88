package velrato.android.aldeno.presentation.screen.activity.instructions.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One instruction step; the adapter fills the number badge and the text on bind.
 */
class ActivityInstructionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
