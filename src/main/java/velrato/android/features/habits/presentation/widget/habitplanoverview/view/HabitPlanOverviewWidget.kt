/*
 * Plan card view: it inflates the shared habits card layout, injects itself when running in the
 * app and becomes its presenter's view. refresh triggers a load. showHabits fills the rows with
 * each habit's name and daily goal.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickListener
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter
import velrato.android.aldeno.pro.teamwave.R
import java.text.NumberFormat
import javax.inject.Inject

/**
 * Plan card listing the enabled habits with their daily goals; tapping it opens the habits
 * overview.
 */
class HabitPlanOverviewWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), HabitPlanOverviewWidgetPresenter.View {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var presenter: HabitPlanOverviewWidgetPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    init {
        // The layout is shared with the week overview card, which fills the same title and row
        // ids.
        inflate(context, R.layout.widget_habits_overview_card, this)
        // Skipped in the layout editor's preview, where no component exists, so the preview shows
        // only the inflated layout.
        if (!isInEditMode) {
            (CommonInjector.getComponentFactory().getViewComponent(HabitViewComponent::class, this) as HabitViewComponent)
                .injectHabitPlanOverviewWidget(this)
            presenter.view = this
            // Mode 17 of the shared click listener opens the habits overview.
            setOnClickListener(ClickListener(this, 17))
        }
    }

    /**
     * Nothing loads until the host calls refresh.
     */
    fun refresh() {
        presenter.loadHabits()
    }

    override fun showHabits(habits: List<Habit>) {
        val title = findViewById<TextView>(R.id.habits_card_title)
        title.setText(R.string.habit_set_daily_goal)
        title.setTextColor(accentColor.color)
        val rows = findViewById<LinearLayout>(R.id.habits_card_rows)
        // Rows are cleared first, so repeated refreshes don't stack entries.
        rows.removeAllViews()
        habits.forEach { habit ->
            val row = TextView(context)
            // The goal is formatted for the device locale: 10000 shows as 10,000 in English, and
            // 7.5 keeps its decimal.
            row.text = "${resources.getString(habit.type.nameResId)} ${NumberFormat.getNumberInstance().format(habit.dailyGoal)}"
            rows.addView(row)
        }
    }
}
