/*
 * Shows the settings page for one habit, passed in the launching intent as a serializable extra,
 * where the user reads its description and advice text and changes its daily goal through a picker
 * dialog. onCreate injects the presenter, makes this activity the presenter's view, builds a
 * HabitSettingsDetailItem whose limits, step and plural unit depend on the habit type, then feeds
 * that item through the view methods to fill the screen. The presenter holds the shared state:
 * that item and the currently chosen daily goal, which the dialog overwrites on confirm. finish is
 * handed to the presenter, and finishWithAnimation is the view method that closes the activity
 * with a slide transition.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import ui.callbacks.CallbackDispatcher

import velrato.android.common.data.Language
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter
import velrato.android.aldeno.pro.teamwave.R

import java.text.NumberFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_habit_settings_detail.*

class HabitSettingsDetailActivity : BaseActivity(), HabitSettingsDetailPresenter.View {

    @Inject
    lateinit var presenter: HabitSettingsDetailPresenter

    companion object {
        /**
         * Key under which the Habit is read from the intent; a caller must store a serializable
         * Habit here or the cast in habit fails.
         */
        private const val EXTRA_HABIT = "extra_habit"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_settings_detail)
        // Injection must come before any use of presenter below, since reading the lateinit
        // property earlier throws.
        val habitActivityComponent = CommonInjector.findComponent<HabitActivityComponent>(this)
        habitActivityComponent.injectHabitSettingsDetailActivity(this)
        setSupportActionBar(toolbar)

        displayBackArrow(toolbar)
        toolbar.title = resources.getString(habit.type.nameResId)

        val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        scrollView.setOnScrollChangeListener(CallbackDispatcher(toolbar, scrollView))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        scroll_view.applyTopInsets()

        // The listener is set before presenter.view is assigned, but it can only fire after
        // onCreate returns, when view, settingsDetailItem and dailyGoal are all in place.
        dialy_goal_holder.setOnDebouncedClickListener {
            // Falls back to the habit's stored goal when no new goal was picked yet
            val goal = presenter.dailyGoal ?: presenter.settingsDetailItem.habit.dailyGoal
            presenter.view.showDailyGoalDialog(presenter.settingsDetailItem, goal)
        }

        presenter.view = this
        when(habit.type){
            HabitType.STEPS -> {
                // Steps use a picker from 1,000 to 50,000 in steps of 500, so 7,500 is a valid
                // goal; the preferred-days section is hidden for this type.
                presenter.settingsDetailItem = HabitSettingsDetailItem(
                        habit = habit,
                        descriptionResId =  R.string.habit_steps_description_long,
                        adviceTextResId = R.string.habit_steps_world_health_organization_advice,
                        minValue = 1_000f,
                        maxValue = 50_000f,
                        increment = Increment.fromStep(500f),
                        pluralResId = R.plurals.steps_only_text,
                        showDays = false
                )
            }
            // Cardio and strength leave minValue and showDays at the item's defaults and set only
            // the upper limit.
            HabitType.CARDIO -> {
                presenter.settingsDetailItem = HabitSettingsDetailItem(
                        habit = habit,
                        descriptionResId = R.string.habit_cardio_description_long,
                        adviceTextResId = R.string.habit_cardio_world_health_organization_advice,
                        maxValue = 300f,
                        increment = Increment.standard(),
                        pluralResId = R.plurals.duration_minutes_only_text
                )
            }
            HabitType.STRENGTH -> {
                presenter.settingsDetailItem = HabitSettingsDetailItem(
                        habit = habit,
                        descriptionResId = R.string.habit_strength_description_long,
                        adviceTextResId = R.string.habit_strength_world_health_organization_advice,
                        maxValue = 99f,
                        increment = Increment.standard(),
                        pluralResId = R.plurals.sets_only_text
                )
            }
        }

        // Seeds the chosen goal with the stored one, so the dialog opens on it until a confirm
        // replaces it.
        presenter.dailyGoal = presenter.settingsDetailItem.habit.dailyGoal
        presenter.view.bindIcon(presenter.settingsDetailItem)
        presenter.view.showDescription(presenter.settingsDetailItem)
        presenter.view.showDailyGoal(presenter.settingsDetailItem, presenter.settingsDetailItem.habit.dailyGoal)
        presenter.view.showWhoAdvice(presenter.settingsDetailItem)

        // For steps showDays is false, so the label, day widget and divider are all removed from
        // the layout.
        if (presenter.settingsDetailItem.showDays) {
            presenter.view.showPreferredDays(presenter.settingsDetailItem.habit.preferredDays)
            presenter.view.showDaySection()
        } else {
            presenter.view.hideDaySection()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's pending subscriptions whenever the screen leaves the foreground.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from another screen is counted again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_SETTINGS_DETAIL)
    }

    // Reads the extra on every access; a missing extra or one of another type makes the cast
    // throw.
    val habit: Habit
        get() = intent.getSerializableExtra(EXTRA_HABIT) as Habit

    override fun finish() {
        // Closing is routed through the presenter instead of ending the activity here; only
        // finishWithAnimation calls super.finish.
        presenter.finish()
    }

    override fun finishWithAnimation(){
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun bindIcon(item: HabitSettingsDetailItem) {
        val icon = findViewById<ImageView>(R.id.icon)
        icon.setImageResource(item.habit.type.iconResId)
    }

    override fun showDescription(item: HabitSettingsDetailItem) {
        val description = findViewById<TextView>(R.id.description)
        description.setHtmlText(resources.getString(item.descriptionResId))
    }

    override fun showDailyGoal(item: HabitSettingsDetailItem, newValue: Float) {
        // The plural form is chosen from the truncated value, so 1.5 picks the form for 1 and 2.9
        // the form for 2.
        val unit = resources.getQuantityString(item.pluralResId, newValue.toInt())
        val dailyGoalValueText = findViewById<TextView>(R.id.daily_goal_value)
        // The number uses the app locale's grouping, so 10000 shows as 10,000 in English, followed
        // by the unit word.
        dailyGoalValueText.text = "${NumberFormat.getNumberInstance(Language.getLocale()).format(newValue)} $unit"
    }

    override fun showPreferredDays(days: Set<Habit.Day>) {
        val preferredDaysView = findViewById<DaySelectorWidget>(R.id.preferred_days)
        // Converts the habit's days to the widget's index form as a mutable copy the widget can
        // change.
        preferredDaysView.selectedDays = days.map { it.dayIndex }.toMutableSet()
    }

    override fun showWhoAdvice(item: HabitSettingsDetailItem) {
        val whoAdvice = findViewById<TextView>(R.id.habit_world_health_organization_advice)
        whoAdvice.setText(item.adviceTextResId)
    }

    override fun getSelectedDaysIndexes(): Set<Int> {
        // Returns the widget's current selection, so it reflects the user's taps rather than the
        // habit's stored days.
        return findViewById<DaySelectorWidget>(R.id.preferred_days).selectedDays
    }

    override fun showDailyGoalDialog(item: HabitSettingsDetailItem, value: Float) {
        UnitPickerDialog(this).apply {
            // Quantity 2 selects the plural form of the unit label
            setUnitLabel(resources.getQuantityString(item.pluralResId, 2))
            // The float limits are truncated to whole numbers for the picker, so 1,000f becomes
            // 1000.
            minValue = item.minValue.toInt()
            maxValue = item.maxValue.toInt()
            setIncrement(item.increment)
            setInitialValue(value)
            titleText = resources.getString(R.string.habit_set_daily_goal)
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    // The cast relies on the dialog handed back being a ValueFloatDialog;
                    // confirming only updates the presenter's chosen goal and the label, leaving
                    // the habit object itself unchanged here.
                    val newValue = (dialog as ValueFloatDialog).value
                    presenter.dailyGoal = newValue
                    presenter.view.showDailyGoal(presenter.settingsDetailItem, newValue)
                    dialog.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            }
            show()
        }
    }

    override fun showDaySection() {
        // Only the day widget is made visible; the label and divider keep whatever visibility the
        // layout gives them.
        preferred_days.setVisible()
    }

    override fun hideDaySection() {
        preferred_days_label.setGone()
        preferred_days.setGone()
        dialy_goal_divide_line_bottom.setGone()
    }
}
