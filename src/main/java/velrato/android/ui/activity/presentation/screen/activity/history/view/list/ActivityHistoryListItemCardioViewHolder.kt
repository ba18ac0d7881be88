/*
 * Fills a history row's card with cardio data: a duration string, plus distance and speed strings
 * built from each value and its unit's string resource. Bind calls on one holder overwrite the
 * same views, so every field is set again on each bind.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import velrato.android.common.extensions.formatDecimals
import velrato.android.common.extensions.inflateView
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import velrato.android.aldeno.pro.teamwave.R

class ActivityHistoryListItemCardioViewHolder(view: View) : ActivityHistoryListItemViewHolder(view) {

    init {
        // Runs once per holder, adding the cardio content layout directly inside
        // activity_info_card.
        view.findViewById<CardView>(R.id.activity_info_card).inflateView(
            R.layout.view_holder_activity_history_list_item_card_content_cardio, attachToRoot = true
        )
    }

    override fun bindTypeData(typeData: ActivityHistoryItem.TypeData) {
        // Throws ClassCastException for any other TypeData; after this line typeData is smart-cast
        // to CardioTypeData.
        typeData as ActivityHistoryItem.CardioTypeData
        itemView.findViewById<TextView>(R.id.duration).text = typeData.durationText
        // The text is the value passed through formatDecimals(1), then a space, then the unit's
        // name resource.
        itemView.findViewById<TextView>(R.id.distance_value).text = "${typeData.distance.value.formatDecimals(1)} ${itemView.resources.getString(typeData.distance.unit.nameResId)}"
        // INVISIBLE keeps the layout space, unlike GONE; the speed line below is also driven by
        // hasDistance.
        itemView.findViewById<TextView>(R.id.distance_value).visibility = if (typeData.hasDistance) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<TextView>(R.id.speed).text = "${typeData.velocity.value.formatDecimals(1)} ${itemView.resources.getString(typeData.velocity.unit.nameResId)}"
        itemView.findViewById<TextView>(R.id.speed).visibility = if (typeData.hasDistance) View.VISIBLE else View.INVISIBLE
    }
}
