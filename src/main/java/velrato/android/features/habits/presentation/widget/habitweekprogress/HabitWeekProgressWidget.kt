/*
 * Fills an inflated habit-week layout from one HabitWeek. The habit type sets the icon, its tint
 * and both circle colours, and completed days against preferred days drive the progress ring. The
 * preferred-day count and the daily goal form the goal text. Every setter looks up its child by id
 * each time, so setData can be called again to redraw.
 */
package velrato.android.features.habits.presentation.widget.habitweekprogress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.data.Language
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.aldeno.pro.teamwave.R
import java.text.NumberFormat
import kotlin.math.min

class HabitWeekProgressWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    init {
        // Adds the layout's children to this view, so the findViewById lookups in the setters only
        // resolve after construction.
        View.inflate(context, R.layout.widget_habit_week_progress, this)
    }

    private fun setIcon(type: HabitType) {
        findViewById<ImageView>(R.id.habit_icon).let {
            it.setImageResource(type.iconResId)
            it.setColorFilter(ContextCompat.getColor(context, type.colorResId))
        }
    }

    private fun setBackgroundCircle(type: HabitType) {
        findViewById<CircularProgressBar>(R.id.habit_progress_bg).let {
            // The track is always drawn full, so the faded colour shows as a complete ring behind
            // the progress ring.
            it.setProgress(100f)
            it.setColor(ColorConverter.setColorOpacity(
                ContextCompat.getColor(context, type.colorResId),
                30
            ))
        }
    }

    private fun setProgressCircle(habitWeek: HabitWeek) {
        val goal = habitWeek.habit.preferredDays.size
        val daysCompleted = habitWeek.days.count { it.isCompleted() }
        // Share of the weekly goal in percent, e.g. 3 completed days of 4 preferred days gives 3f
        // / 4 * 100 = 75f.
        val goalProgress = (daysCompleted.toFloat() / goal).times(100f)

        findViewById<CircularProgressBar>(R.id.habit_progress).let {
            // Going past the goal is capped, e.g. 5 of 4 days gives 125f but the ring shows 100f.
            it.setProgress(progress = min(100f, goalProgress))
            it.setColor(ContextCompat.getColor(context, habitWeek.habit.type.colorResId))
        }
    }

    private fun setHabitText(habitWeek: HabitWeek) {
        findViewById<TextView>(R.id.habit_name).let {
            it.setText(habitWeek.habit.type.nameResId)
        }
        findViewById<TextView>(R.id.committed_habit_goal).let {
            val dailyGoal = habitWeek.habit.dailyGoal
            // Preferred-day count times the daily goal, e.g. steps with 5 days and 10000 gives "5
            // x 10000" grouped by the app locale; cardio and strength truncate dailyGoal to Int
            // for both the plural quantity and the format argument.
            val habitGoal = "${habitWeek.habit.preferredDays.size} x ${when (habitWeek.habit.type) {
                HabitType.STEPS -> NumberFormat.getNumberInstance(Language.getLocale()).format(dailyGoal.toLong())
                HabitType.CARDIO -> resources.getQuantityString(
                    R.plurals.duration_minutes_short,
                    dailyGoal.toInt(),
                    dailyGoal.toInt()
                )
                HabitType.STRENGTH -> resources.getQuantityString(
                    R.plurals.sets,
                    dailyGoal.toInt(),
                    dailyGoal.toInt()
                )
            }}"
            it.setText(habitGoal)
        }
    }

    fun setData(habitWeek: HabitWeek) {
        setIcon(habitWeek.habit.type)
        setBackgroundCircle(habitWeek.habit.type)
        setProgressCircle(habitWeek)
        setHabitText(habitWeek)
    }

}
