/*
 * Creates and binds challenge grid cells. onCreateViewHolder can size the cell as a square scaled
 * to the parent width. onBindViewHolder first cancels any countdown left from an earlier bind and
 * stores the new challenge on the holder. It then loads the thumbnail, shows or hides the pro
 * icon, and shows the time left. That is a days label above 24 hours, or a countdown ticking each
 * second at 24 hours or less. Joined challenges also get a progress bar when the item asks for the
 * joined state. The countdown lives on the holder, so every bind must cancel it before starting
 * another.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.animation.ProgressBarAnimation
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.aldeno.pro.teamwave.R

import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.max

import rx.Observable
import rx.schedulers.Schedulers

/**
 * With widthRatio null, the cell keeps the size set in its layout XML.
 */
class ChallengeItemDelegateAdapter(val widthRatio: Float? = null, val onItemClick: (Challenge) -> Unit) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_challenge_grid_item, false)

        widthRatio?.apply {
            // A 1080 px parent with a ratio of 0.5 gives a 540 by 540 px cell; a parent not yet
            // measured gives 0.
            val ratio = (parent.measuredWidth * this).toInt()
            view.layoutParams.width = ratio
            view.layoutParams.height = ratio
        }

        return ChallengeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ChallengeViewHolder).apply {
            item as ChallengeItem
            val clickListener = onItemClick
            // Stops the previous interval so it cannot keep writing into this recycled view. It
            // also leaves countdownSubscription null, so a new countdown can start below.
            cancelCountdown()

            // True when the holder had no challenge yet or is rebound with the same remoteId. Only
            // then is a change in progress animated rather than set at once.
            val sameChallenge = (challenge == null || challenge!!.remoteId == item.challenge.remoteId)
            challenge = item.challenge

            // Set background picture
            imageLoader.loadThumbnail(challenge?.thumb, ImageQualityPath.CHALLENGE_THUMB_600_600)
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.background_picture))

            // Set pro icon
            if (challenge!!.isProOnly) {
                itemView.findViewById<ImageView>(R.id.pro_icon).setVisible()
            } else {
                itemView.findViewById<ImageView>(R.id.pro_icon).setGone()
            }

            // Countdown
            val remainingSeconds = challenge!!.getRemainingSeconds()
            // With under one second left, the label is hidden and no countdown starts.
            if (remainingSeconds < 1) {
                itemView.findViewById<TextView>(R.id.text_left).setGone()
            } else {
                // 86,400 s gives 24 hours and takes the countdown branch; 90,000 s gives 25 hours,
                // which the days branch rounds up to 2 days.
                val remainingHours = ceil(remainingSeconds / 3600.0f).toInt()

                if (remainingHours <= 24) {
                    if (countdownSubscription == null) {
                        // The interval emits its first tick at once and then one each second, so
                        // the label fills in without waiting a second.
                        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                            .subscribeIoObserveMain()
                            .subscribe {
                                // Each tick reads the holder's current challenge, so after a
                                // rebind it counts down the new one; a null challenge stops the
                                // countdown.
                                challenge?.run {
                                    val remainingTime = getRemainingSeconds()

                                    // Zero seconds still shows a formatted zero; only a negative
                                    // value hides the label and cancels.
                                    if (remainingTime >= 0) {
                                        val duration = Duration(remainingTime, TimeUnit.SECONDS)
                                        val countdownText = durationFormatter.format(duration, DurationFormatter.DurationFormat.TECHNICAL)
                                        itemView.findViewById<TextView>(R.id.text_left).setVisible()
                                        itemView.findViewById<TextView>(R.id.text_left).text = countdownText
                                    } else {
                                        itemView.findViewById<TextView>(R.id.text_left).setGone()
                                        cancelCountdown()
                                    }
                                } ?: cancelCountdown()
                            }
                    }
                } else {
                    val remainingDays = ceil(remainingHours / 24.0f).toInt()
                    itemView.findViewById<TextView>(R.id.text_left).setVisible()
                    itemView.findViewById<TextView>(R.id.text_left).text = itemView.resources.getQuantityString(R.plurals.x_days_left, remainingDays, remainingDays)
                }
            }

            // Set text and Listener
            itemView.findViewById<TextView>(R.id.challenge_name).text = challenge!!.name
            // The click reads the holder's challenge when tapped, not the one captured at bind
            // time.
            itemView.setOnClickListener { clickListener(challenge!!) }

            // Set the "Joined state"
            if (challenge!!.joined && item.showJoinedState) {
                val newProgressPerc = challenge!!.progressPerc
                // Any progress above 0 is raised to at least 8: 3 becomes 8, 40 stays 40, and 0
                // stays 0.
                val progressPerc = if (newProgressPerc > 0) max(newProgressPerc, 8) else 0
                val progressBar = itemView.findViewById<ProgressBar>(R.id.challenge_progress_bar)
                val currentProgressPerc = progressBar.progress
                if (sameChallenge && progressPerc != currentProgressPerc) {
                    // Animates over 300 ms from the bar's current value to the new one, keeping
                    // secondaryProgress as it is.
                    val anim = ProgressBarAnimation(progressBar, currentProgressPerc, progressPerc, progressBar.secondaryProgress)
                    anim.duration = 300L
                    progressBar.startAnimation(anim)
                } else {
                    progressBar.progress = progressPerc
                }
                itemView.findViewById<ProgressBar>(R.id.challenge_progress_bar).setVisible()
                // Joined cells get the diary overlay; all other cells get the text gradient
                // instead.
                itemView.findViewById<ImageView>(R.id.overlay_image).setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.diary_item_overlay, null))
            } else {
                itemView.findViewById<ProgressBar>(R.id.challenge_progress_bar).setGone()
                itemView.findViewById<ImageView>(R.id.overlay_image).setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_gradient_under_text_view, null))
            }

        }

    }
}
