/*
 * Draws one habit's week card. bindItem stores the item and listener, fills icon, title and
 * progress, and rebuilds one equal-width cell per day. Each cell reports its day to the listener
 * on tap. Outside the layout editor the view injects its navigator on creation. bindItem must run
 * before any click is handled, since listener and widget are lateinit.
 */
package velrato.android.features.habits.presentation.widget.habitweek.view

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickListener
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card of one habit's week: icon, name and progress, and one cell per day that is filled in the
 * habit's colour when the day's goal was reached. Tapping the card opens the habit, tapping a day
 * selects that day.
 */
class HabitWeekWidgetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Listener {
        fun onHabitClicked(habit: Habit)
        fun onDaySelected(day: Timestamp)
    }

    @Inject
    lateinit var navigator: Navigator

    lateinit var listener: Listener

    lateinit var widget: HabitWeekWidgetItem

    init {
        inflate(context, R.layout.widget_habit_week, this)
        if (!isInEditMode) {
            (CommonInjector.getComponentFactory().getViewComponent(HabitViewComponent::class, this) as HabitViewComponent)
                .injectHabitWeekWidgetView(this)
        }
    }

    fun bindItem(item: HabitWeekWidgetItem, listener: Listener) {
        this.widget = item
        this.listener = listener
        findViewById<ImageView>(R.id.habit_icon).setImageResource(item.iconResId)
        findViewById<TextView>(R.id.habit_title).text = item.title
        findViewById<TextView>(R.id.habit_progress).text = item.progressText
        // Mode 19 of the shared click listener reports the card's habit to the listener.
        setOnClickListener(ClickListener(this, 19))

        val daysContainer = findViewById<LinearLayout>(R.id.habit_days)
        // The day cells are rebuilt on every bind, so no fill colour from an earlier item stays on
        // a reused card.
        daysContainer.removeAllViews()
        item.days.forEach { day ->
            val cell = TextView(context)
            // Zero width with weight 1 shares the row equally: seven days get a seventh each.
            cell.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            cell.gravity = Gravity.CENTER
            // getDayOfWeekString expects a Calendar day constant. LENGTH_SHORTEST gives its
            // shortest form, e.g. one letter in English.
            cell.text = DateUtils.getDayOfWeekString(day.timestamp.dayOfWeek(), DateUtils.LENGTH_SHORTEST)
            if (day.isCompleted()) {
                cell.setBackgroundColor(item.color)
                cell.setTextColor(Color.WHITE)
            }
            // Each cell captures its own day's timestamp, so a tap passes that day rather than the
            // card's selected day.
            cell.setOnClickListener { listener.onDaySelected(day.timestamp) }
            daysContainer.addView(cell)
        }
    }
}
