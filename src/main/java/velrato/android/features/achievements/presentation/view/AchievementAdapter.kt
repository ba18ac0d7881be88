/*
 * RecyclerView adapter that shows each achievement as a badge and a name. A click on a cell posts
 * that achievement on the shared bus subject, and the presenter turns the event into a dialog.
 */
package velrato.android.features.achievements.presentation.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.presentation.AchievementBus
import velrato.android.features.achievements.presentation.widget.AchievementBadge
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class AchievementAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Ids come from Achievement.id through getItemId, so the ids in items should be unique.
        setHasStableIds(true)
    }

    /**
     * The activity replaces the whole list and then calls notifyDataSetChanged.
     */
    var items: List<Achievement> = emptyList()

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_achievement_item, null)
        return AchievementViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AchievementViewHolder).apply {
            achievement = items[position]
            // The lambda reads the holder's achievement when the click happens, so a recycled
            // holder posts the item it is bound to at that moment.
            itemView.setOnClickListener { bus.post(AchievementBus.achievementItemClickedObservable, achievement) }
            itemView.findViewById<AchievementBadge>(R.id.badge)!!.bind(achievement)
            itemView.findViewById<TextView>(R.id.ach_name)!!.text = achievement.name
        }
    }
}
