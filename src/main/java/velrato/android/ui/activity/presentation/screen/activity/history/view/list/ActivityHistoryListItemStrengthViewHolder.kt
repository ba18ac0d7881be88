/*
 * Fills a history row's card with strength data as one inflated row per set, showing a set number,
 * the reps or seconds for that set, and an optional weight. On each bind the sets container is
 * cleared and rebuilt through addSetView, which reads the set list that matches setType.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.formatDecimals
import velrato.android.common.extensions.inflateView
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale

class ActivityHistoryListItemStrengthViewHolder(view: View) : ActivityHistoryListItemViewHolder(view) {

    init {
        // Runs once per holder and attaches the strength content layout inside activity_info_card.
        view.findViewById<CardView>(R.id.activity_info_card).inflateView(R.layout.view_holder_activity_history_list_item_card_content_strength, attachToRoot = true)
    }

    override fun bindTypeData(typeData: ActivityHistoryItem.TypeData) {
        typeData as ActivityHistoryItem.StrengthTypeData
        // Required because holders are recycled; without it, rows from the previously bound item
        // would pile up.
        itemView.findViewById<LinearLayout>(R.id.sets).removeAllViews()

        when (typeData.setType) {
            SetType.REPS -> {
                // Only the index is used, so reps just sets how many rows are added.
                typeData.reps.forEachIndexed { index, reps ->
                    addSetView(typeData, index)
                }
            }
            SetType.SECONDS -> {
                // For timed sets, counts decides how many rows are added and supplies the seconds
                // shown.
                typeData.counts.forEachIndexed { index, timeSeconds ->
                    addSetView(typeData, index)
                }
            }
        }
    }

    /**
     * Inflates without attaching and then adds the view to sets itself, so the new row goes at the
     * end.
     */
    fun addSetView(typeData: ActivityHistoryItem.StrengthTypeData, index: Int) {
        val setView = itemView.findViewById<LinearLayout>(R.id.sets)
            .inflateView(R.layout.view_holder_activity_history_list_item_set, attachToRoot = false)
        itemView.findViewById<LinearLayout>(R.id.sets).addView(setView)

        // A plain wrapper around the set view, not a RecyclerView holder.
        val setVH = ListItemSetItemViewHolder(setView)
        // Set numbers are 1-based, so index 0 is shown as set 1.
        setVH.itemView.findViewById<TextView>(R.id.set_number).text = setVH.itemView.resources.getString(R.string.edit_set, index + 1)
        setVH.itemView.findViewById<TextView>(R.id.set_amount).text = when (typeData.setType) {
            // Locale.ENGLISH keeps the digits ASCII on any device locale; for example, 12 reps
            // gives "12 x".
            SetType.REPS -> { String.format(Locale.ENGLISH, "%d x", typeData.reps[index]) }
            SetType.SECONDS -> {
                String.format(Locale.ENGLISH, "%d s", typeData.counts[index])
            }
        }

        // weights may be shorter than the set list; when there is no entry, the weight text keeps
        // the freshly inflated layout's default.
        if (index < typeData.weights.size) {
            val weight = typeData.weights[index]
            // Reads the unit preference on every bind, so a change takes effect the next time rows
            // are bound.
            val unit = if (VelratoAppBase.getPrefs().usesMetricWeight()) R.string.weight_unit_metric else R.string.weight_unit_imperial
            setVH.itemView.findViewById<TextView>(R.id.set_weight).text =
                "%s %s".format(weight.formatDecimals(1), setVH.itemView.resources.getString(unit))
        }
        // Visibility depends only on usesWeights, whether or not a weight value was written above.
        setVH.itemView.findViewById<TextView>(R.id.set_weight).visibility =
            if (!typeData.usesWeights) View.INVISIBLE else View.VISIBLE
    }

    inner class ListItemSetItemViewHolder(val itemView: View)
}
