/*
 * Inflates the habit intake layout, injects the presenter, wires the start and skip buttons to it
 * and attaches itself as the view. Loading shows the loader and disables the start button until
 * the presenter hides it again.
 */
package velrato.android.aldeno.presentation.screen.onboarding.habit.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Offers the default habits (steps, cardio, strength) at the end of the intake.
 */
class HabitIntakeActivity : BaseActivity(), HabitIntakePresenter.View {

    @Inject
    lateinit var presenter: HabitIntakePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_intake)
        // Must come before the listeners and attachView, which read the lateinit presenter.
        Injector.activityComponent(this).injectHabitIntake(this)

        findViewById<Button>(R.id.primary_button).setOnClickListener { presenter.onStartHabitsClicked() }
        findViewById<Button>(R.id.secondary_button).setOnClickListener { presenter.onSkipClicked() }
        // Runs on every onCreate, so the screen is tracked again when the activity is recreated.
        presenter.attachView(this)
    }

    override fun showLoading() {
        findViewById<View>(R.id.loader).setVisible()
        // Disabling start while loading keeps a second tap from launching enableDefaultHabits
        // again; skip stays enabled.
        findViewById<Button>(R.id.primary_button).isEnabled = false
    }

    override fun hideLoading() {
        findViewById<View>(R.id.loader).setGone()
        findViewById<Button>(R.id.primary_button).isEnabled = true
    }
}
