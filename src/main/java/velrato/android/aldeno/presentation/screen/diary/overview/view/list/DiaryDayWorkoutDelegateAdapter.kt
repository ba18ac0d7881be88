/*
 * Binds one diary workout entry into a card: it sets the background picture, title, done/total
 * activities line, an optional multi-day line, a done badge with a one-time animation, menu and
 * heart-rate icons, and click callbacks to DiaryAdapter.Listener. onCreateViewHolder only
 * inflates, and the ViewHolder injects its ImageLoader while it is being built, so the loader is
 * ready before any bind. Each bind first stores the item on the holder, and the click lambdas read
 * that field when tapped, so a recycled holder reports its current item. Views are looked up by id
 * on every bind, and most optional views are shown or hidden explicitly because recycled holders
 * keep the state of their previous item.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.capitalizeFirst
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class DiaryDayWorkoutDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = ViewHolder(parent.inflateView(R.layout.view_holder_diary_workout_item, false))
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        // The cast relies on the parent adapter sending only DiaryWorkoutItem to this delegate;
        // any other item throws ClassCastException here.
        viewHolder.item = item as DiaryWorkoutItem

        viewHolder.applyFullGrid(viewHolder.itemView.findViewById<CardView>(R.id.card), viewHolder.item.isFullGrid)

        // An empty thumbnail id skips the loader and sets the local fallback drawable directly;
        // otherwise the loader shows that same drawable as a placeholder until the 1280x720
        // thumbnail arrives.
        if (viewHolder.item.planThumbId.isEmpty()) {
            val fallback = AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.workout_fallback_image)
            viewHolder.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture).setImageDrawable(fallback)
        } else {
            viewHolder.imageLoader
                .loadThumbnail(viewHolder.item.planThumbId, ImageQualityPath.IMAGE_1280_720)
                .placeholder(R.drawable.workout_fallback_image)
                .into(viewHolder.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture))
        }

        viewHolder.itemView.findViewById<TextView>(R.id.title).text = viewHolder.item.planName
        // The two counts are passed as one format argument, e.g. 3 done of 5 becomes "3/5".
        viewHolder.itemView.findViewById<TextView>(R.id.subtitle).text = viewHolder.itemView.resources.getString(
            R.string.training_details_activities_done,
            "${viewHolder.item.amountOfDoneActivities}/${viewHolder.item.amountOfActivities}"
        )

        // Only plans longer than one day get the day line, so a total of 1 or 0 hides it. If
        // R.string.day is "day", current day 2 of 3 with dayName "Legs" gives "Day 2/3 · Legs",
        // and without a dayName gives "Day 2/3".
        if (viewHolder.item.planTotalDays > 1) {
            val day = viewHolder.itemView.resources.getString(R.string.day)

            var dayNumberText = "${day.capitalizeFirst()} ${viewHolder.item.planCurrentDay}/${viewHolder.item.planTotalDays}"
            if (!viewHolder.item.dayName.isNullOrEmpty()) {
                dayNumberText = "$dayNumberText · ${viewHolder.item.dayName}"
            }

            val multipleDaysText = viewHolder.itemView.findViewById<TextView>(R.id.multiple_days_text)
            multipleDaysText.text = dayNumberText
            multipleDaysText.setVisible()
            viewHolder.itemView.findViewById<ImageView>(R.id.multiple_days_icon).setVisible()
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.multiple_days_text).setGone()
            viewHolder.itemView.findViewById<ImageView>(R.id.multiple_days_icon).setGone()
        }

        if (viewHolder.item.isDone) {
            val doneImageView = viewHolder.itemView.findViewById<ImageView>(R.id.done_icon)
            // Run animation only once when this icon gets made visible
            if (doneImageView.visibility == View.GONE) {
                doneImageView.setVisible()
                doneImageView.alpha = 0f
                doneImageView.scaleX = 0.5f
                doneImageView.scaleY = 0.5f
                val sparklesImageView = viewHolder.itemView.findViewById<ImageView>(R.id.sparkles)
                sparklesImageView.setVisible()
                sparklesImageView.scaleX = 0f
                sparklesImageView.scaleY = 0f
                sparklesImageView.alpha = 1f
                // The badge fades in from 0 and grows from 0.5 to full size, overshooting with
                // tension 3, between 250 ms and 650 ms.
                doneImageView.animate().apply {
                    alpha(1f)
                    scaleX(1f)
                    scaleY(1f)
                    duration = 400
                    interpolator = OvershootInterpolator(3f)
                    startDelay = 250
                    start()
                }
                // The sparkles start 50 ms after the badge and fade from 1 to 0 while growing to
                // 1.8, ending at 1100 ms.
                sparklesImageView.animate().apply {
                    alpha(0f)
                    scaleX(1.8f)
                    scaleY(1.8f)
                    duration = 800
                    interpolator = DecelerateInterpolator()
                    startDelay = 300
                    setListener(object : AnimatorListenerAdapter() {
                        // The scale of 0 set above keeps the sparkles hidden during the start
                        // delay; jumping to 0.3 here gives the burst its starting size.
                        override fun onAnimationStart(animation: Animator) {
                            sparklesImageView.scaleX = 0.3f
                            sparklesImageView.scaleY = 0.3f
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                    })
                    start()
                }
            }
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.done_icon).setGone()
        }

        // The listener is replaced on every bind, and the lambda reads viewHolder.item at click
        // time, not at bind time.
        viewHolder.itemView.findViewById<CardView>(R.id.card).setOnDebouncedClickListener {
            listener.onItemClicked(viewHolder.item)
        }

        // The menu needs menu actions and at least one activity that is not external; e.g. 4
        // activities that are all external hide it.
        if (viewHolder.item.hasMenuActions && viewHolder.item.amountOfActivities > viewHolder.item.amountOfExternalActivities) {
            viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon).setVisible()
            viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon).setOnDebouncedClickListener {
                listener.onItemAction(viewHolder.item)
            }
            viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon).postToParent()
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon).setGone()
            // Clearing the listener stops a recycled holder's hidden menu from reporting this item
            // to onItemAction.
            viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon).setOnClickListener(null)
        }

        viewHolder.bindItem(item)

        if (viewHolder.item.trainingSessionHasHeartRate) {
            // With no visible menu icon, the heart-rate icon is detached from the top constraint
            // and aligned to the title's bottom instead.
            if (viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon).visibility != View.VISIBLE) {
                val heartRateIcon = viewHolder.itemView.findViewById<ImageView>(R.id.heart_rate_icon)
                val layoutParams = heartRateIcon.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                layoutParams.bottomToBottom = viewHolder.itemView.findViewById<TextView>(R.id.title).id
                heartRateIcon.layoutParams = layoutParams
            }
            viewHolder.itemView.findViewById<ImageView>(R.id.heart_rate_icon).setVisible()
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.heart_rate_icon).setGone()
        }
    }

    /**
     * An inner class, so every holder belongs to one delegate adapter instance.
     */
    inner class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        @Inject
        lateinit var imageLoader: ImageLoader

        /**
         * Set at the start of every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: DiaryWorkoutItem

        init {
            // Injection runs during construction so imageLoader is set before onBindViewHolder
            // first uses it.
            Injector.component(itemView).injectDiaryDayWorkoutViewHolder(this)
        }
    }
}
