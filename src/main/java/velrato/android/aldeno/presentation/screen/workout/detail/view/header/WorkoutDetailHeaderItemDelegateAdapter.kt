/*
 * Binds the workout plan header row: a difficulty value, a duration summary, a two-tab pager and
 * one more figure. The tab adapter and its fragments are rebuilt only when a different item is
 * bound, tracked through the holder's lastItem, so rebinding the same item keeps the existing
 * fragments. The holder gets its activity through view-level injection at construction. That
 * activity's support fragment manager backs each tab adapter.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view.header

import android.view.ViewGroup
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.ViewActionRunnable
import velrato.android.aldeno.presentation.widget.labeledimage.LabeledImageView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_workout_detail_header.view.*

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class WorkoutDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_detail_header, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as WorkoutDetailHeaderItem

        val difficulty = item.difficulty
        holder.itemView.level.setValue(difficulty.titleResId)

        val repeatWeeks = item.planDefinition.repeatWeeks
        val daysCount = item.planDefinition.activityGroups.size
        // The first matching case wins, so repeat weeks take priority over day count. Repeat weeks
        // 3 with 5 groups shows the weeks plural for 3, and 1 week with 4 groups shows the day
        // plural for 4. Anything else shows the single-session length in minutes.
        val totalDuration = when {
            repeatWeeks > 1 -> {
                holder.itemView.resources.getQuantityString(
                    R.plurals.workoutdetails_repeat_weeks,
                    repeatWeeks,
                    repeatWeeks
                )
            }
            daysCount > 1 -> {
                holder.itemView.resources.getQuantityString(
                    R.plurals.day_plural,
                    daysCount,
                    daysCount
                )
            }
            else -> {
                // The seconds are wrapped in a Duration, and roundMinutes is called on it before
                // the total minutes are read for the shortest minute format.
                val duration = Duration(item.durationSeconds, TimeUnit.SECONDS)
                duration.roundMinutes()
                holder.itemView.resources.getString(
                    R.string.duration_minute_shortest,
                    duration.getTotalMinutes()
                )
            }
        }
        holder.itemView.duration.setValue(totalDuration)

        // Kotlin's != calls equals, so a new instance that is equal to the last bound item also
        // skips the rebuild.
        if (holder.lastItem != item) {
            val appCompatActivity = holder.activity
            holder.tabAdapter = TabPagerAdapter(appCompatActivity.supportFragmentManager)

            val tabs = mutableListOf<Tab>()

            // Each fragment gets its data through a property before it goes to the pager, because
            // both fragments read that property only when their view is created.
            val detailFragment = WorkoutDetailHeaderDetailFragment()
            detailFragment.headerItem = item
            val muscleFragment = WorkoutDetailHeaderMuscleFragment()
            muscleFragment.muscleGroups = item.muscleGroups
            tabs.add(Tab(holder.itemView.resources.getString(R.string.details), detailFragment))
            tabs.add(Tab(holder.itemView.resources.getString(R.string.muscles), muscleFragment))

            holder.tabAdapter.tabs = tabs

            holder.itemView.post(ViewActionRunnable(holder, 8))
            // Recorded after the tabs are built, so the next bind of the same item skips this
            // block.
            holder.lastItem = item
        }

        // With more than one activity group, the third field is hidden and the container's weight
        // sum is set to 2, so the two remaining fields share the row.
        if (item.planDefinition.activityGroups.size > 1) {
            holder.itemView.calories.setGone()
            holder.itemView.workout_information_holder.weightSum = 2f
        } else {
            holder.itemView.calories.setValue(item.activityCount.toString())
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item the tabs were last built for; it is null until the first bind.
         */
        var lastItem: WorkoutDetailHeaderItem? = null

        /**
         * Assigned on the first bind, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var tabAdapter: TabPagerAdapter

        @Inject
        lateinit var activity: AppCompatActivity

        @Inject
        lateinit var primaryColor: PrimaryColor

        /**
         * Injection runs in the constructor, so activity is ready before the first
         * onBindViewHolder reads it.
         */
        init {
            Injector.viewComponent(view).injectWorkoutDetailHeaderItemViewHolder(this)
        }
    }
}
