/*
 * Shows the habit list for the settings presenter. It injects itself, sets up the toolbar, hands
 * itself to the presenter as view and rebuilds the rows each time the presenter delivers habits.
 * Closing plays the reverse of the slide used to open habit screens.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Lists the habits with a switch each; a row opens that habit's settings.
 */
class HabitSettingsActivity : BaseActivity(), HabitSettingsPresenter.View {

    @Inject
    lateinit var presenter: HabitSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_settings)
        // Injection has to come before the presenter is touched. presenter.view is set last, and
        // the first load only starts in onResume, after it.
        CommonInjector.findComponent<HabitActivityComponent>(this).injectHabitSettingsActivity(this)

        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.title = resources.getString(R.string.edit_habits)
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showHabits(habits: List<Habit>) {
        val list = findViewById<LinearLayout>(R.id.habit_list)
        // Rows are rebuilt from scratch on every load, so returning from the detail screen never
        // leaves duplicates.
        list.removeAllViews()
        habits.forEach { habit ->
            val row = LayoutInflater.from(this).inflate(R.layout.view_holder_habit_setting, list, false)
            row.findViewById<ImageView>(R.id.habit_icon).setImageResource(habit.type.iconResId)
            row.findViewById<TextView>(R.id.habit_name).setText(habit.type.nameResId)
            row.findViewById<TextView>(R.id.habit_goal).text = presenter.habitSettingsInteractor.getGoalText(habit)
            val switch = row.findViewById<SwitchCompat>(R.id.habit_switch)
            switch.isChecked = habit.isEnabled
            // The listener is attached after isChecked is set, so filling the row reports no
            // change.
            switch.setOnCheckedChangeListener { _, isChecked -> presenter.onHabitEnabledChanged(habit, isChecked) }
            row.setOnClickListener { presenter.onHabitClicked(habit) }
            list.addView(row)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set here, so any path that ends in finish, not just one button,
        // slides out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
