/*
 * Week card view: it inflates the shared habits card layout, injects itself outside the layout
 * editor and becomes its presenter's view. On each refresh it either shows one row per habit or
 * hides itself.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Home card with this week's progress of every habit; tapping it opens the habits overview.
 */
class HabitsWeekOverviewWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), HabitsWeekOverviewWidgetPresenter.View {

    @Inject
    lateinit var presenter: HabitsWeekOverviewWidgetPresenter

    init {
        inflate(context, R.layout.widget_habits_overview_card, this)
        if (!isInEditMode) {
            (CommonInjector.getComponentFactory().getViewComponent(HabitViewComponent::class, this) as HabitViewComponent)
                .injectHabitsWeekOverviewWidget(this)
            presenter.view = this
            // Mode 18 of the shared click listener opens the habits overview.
            setOnClickListener(ClickListener(this, 18))
        }
    }

    fun refresh() {
        presenter.loadHabits()
    }

    override fun showHabitWeeks(habitWeeks: List<HabitWeek>) {
        // Made visible again here because an earlier empty load may have hidden the card with
        // setGone.
        setVisible()
        findViewById<TextView>(R.id.habits_card_title).setText(R.string.this_week)
        val rows = findViewById<LinearLayout>(R.id.habits_card_rows)
        // Rows are cleared first, so each refresh replaces the previous list.
        rows.removeAllViews()
        habitWeeks.forEach { habitWeek ->
            val row = TextView(context)
            // Counts completed days on any weekday, not only planned ones, as HabitWeek.isAchieved
            // does.
            val completed = habitWeek.days.count { it.isCompleted() }
            // Reads as completed over planned days, e.g. "Steps 2/3". A habit with no planned days
            // shows its completed count over 0.
            row.text = "${resources.getString(habitWeek.habit.type.nameResId)} $completed/${habitWeek.habit.preferredDays.size}"
            rows.addView(row)
        }
    }

    override fun hideWidget() {
        setGone()
    }
}
