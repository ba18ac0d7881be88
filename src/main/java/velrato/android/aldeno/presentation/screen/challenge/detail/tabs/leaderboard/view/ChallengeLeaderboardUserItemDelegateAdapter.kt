/*
 * Binds one leaderboard participant row from a ChallengeLeaderboardUserItem, showing rank, avatar,
 * name and value with unit. It uses helpers injected into the view holder. Tapping the row opens
 * that user's profile through the navigator, but only when userDetails reports no coaching
 * features.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crypto.DigestHelperUtils
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.aldeno.pro.teamwave.R

class ChallengeLeaderboardUserItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_leaderboard_user_item)
        return ChallengeLeaderboardUserItemViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as ChallengeLeaderboardUserItemViewHolder) {
            val userItem = item as ChallengeLeaderboardUserItem

            // The click listener is attached only in this case; when coaching features are
            // present, no listener is set here.
            if (!userDetails.hasCoachingFeatures()) {
                holder.itemView.setOnClickListener {
                    navigator.openUserProfile(userItem.userId)
                }
            }

            // Rank 3 is shown as "3.", and the value line joins value and unit with a space, for
            // example "5 km".
            holder.itemView.findViewById<TextView>(R.id.rank).text = "${userItem.rank}."
            DigestHelperUtils.buildImageLoader(
                imageLoader,
                userItem.avatarUrl ?: "",
                ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64,
                R.drawable.ic_gender_neutral
            ).into(holder.itemView.findViewById<RoundedImageView>(R.id.image))
            holder.itemView.findViewById<TextView>(R.id.username).text = userItem.name
            holder.itemView.findViewById<TextView>(R.id.value).text =
                "${userItem.value} ${userItem.unit}"
        }
    }
}
