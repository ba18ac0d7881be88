/*
 * Binds the leaderboard header, which has a spinner of rank options and an optional block with the
 * current user's rank, avatar, name and value. The spinner entries are built from
 * headerItem.options in order. A spinner position is therefore an index into options, both when
 * restoring selectedOption and when reporting a choice to headerItem.listener. Whether the user
 * block and divider show depends on the selected option and on isUserInRanking. Injected helpers
 * such as accentColor and imageLoader come from the view holder.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.crypto.DigestHelperUtils
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.aldeno.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.max

class ChallengeLeaderboardHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_leaderboard_header_item)
        return ChallengeLeaderboardHeaderItemViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as ChallengeLeaderboardHeaderItemViewHolder) {
            val headerItem = item as ChallengeLeaderboardHeaderItem

            // The localized labels keep the order of options, which the selection code below
            // relies on.
            val itemsList = headerItem.options.map {
                holder.itemView.resources.getString(it.textResId)
            }

            val adapter = ArrayAdapter(
                holder.itemView.context,
                R.layout.view_holder_spinner_item_challenge_ranking,
                itemsList
            )
            // The same row layout serves both the closed spinner and its drop-down.
            adapter.setDropDownViewResource(R.layout.view_holder_spinner_item_challenge_ranking)

            val spinner: AppCompatSpinner = holder.itemView.findViewById(R.id.challenge_ranks)
            spinner.adapter = adapter
            val selectedBackground: Drawable = holder.itemView.findViewById<AppCompatSpinner>(R.id.challenge_ranks).background
            // The spinner background is tinted with the injected accent colour on every bind.
            selectedBackground.applyTint(accentColor.getColor())

            headerItem.userItem?.run {
                // Inside run, rank, avatarUrl, name, value and unit come from userItem. A rank of
                // 7 shows as "7.", while a null rank shows "100+".
                val displayRank = if (rank != null) {
                    "$rank."
                } else {
                    "100+"
                }
                holder.itemView.findViewById<BrandAwareTextView>(R.id.rank).text = displayRank
                holder.itemView.findViewById<BrandAwareTextView>(R.id.rank).setVisible()

                DigestHelperUtils.buildImageLoader(
                    imageLoader,
                    avatarUrl ?: "",
                    ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64,
                    R.drawable.ic_gender_neutral
                ).into(holder.itemView.findViewById<RoundedImageView>(R.id.image))

                holder.itemView.findViewById<TextView>(R.id.username).text = name

                // The value line is set and shown only when both parts are non-blank; for example,
                // value 12.5 and unit km give "12.5 km".
                if (value.isNotBlank() && unit.isNotBlank()) {
                    holder.itemView.findViewById<TextView>(R.id.value).text = "$value $unit"
                    holder.itemView.findViewById<TextView>(R.id.value).setVisible()
                }
            }

            // Without a userItem the block stays hidden. With IN_PROGRESS selected it shows when
            // the user is not in the ranking, and with COMPLETED when the user is. For any other
            // option it stays hidden.
            val showUserHighlight = headerItem.userItem?.let {
                when (headerItem.selectedOption) {
                    ChallengeLeaderboardRankOption.RANKING_TYPE_IN_PROGRESS -> {
                        !headerItem.isUserInRanking
                    }
                    ChallengeLeaderboardRankOption.RANKING_TYPE_COMPLETED -> {
                        headerItem.isUserInRanking
                    }
                    else -> false
                }
            } ?: false

            // Both branches set visibility explicitly, so a recycled header does not keep the
            // previous state.
            if (showUserHighlight) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.user_rank_position_header).setVisible()
                holder.itemView.findViewById<View>(R.id.divider).setVisible()
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.user_rank_position_header).setGone()
                holder.itemView.findViewById<View>(R.id.divider).setGone()
            }

            // The callback maps the spinner position back to its option and passes it to the
            // header listener. Nothing happens when listener is null.
            val onSpinnerItemSelected = SpinnerInteractionListener(
                object : SpinnerInteractionListener.OnItemSelectedListener {
                    override fun onPositionSelected(position: Int) {
                        headerItem.listener?.onRankTypeChanged(
                            headerItem.options[position]
                        )
                    }
                }
            )
            spinner.setSelection(
                // indexOf returns -1 if selectedOption is not in options
                max(headerItem.options.indexOf(headerItem.selectedOption), 0)
            )
            // The same SpinnerInteractionListener is registered for touches and for item
            // selection.
            spinner.setOnTouchListener(onSpinnerItemSelected)
            spinner.onItemSelectedListener = onSpinnerItemSelected
        }
    }
}
