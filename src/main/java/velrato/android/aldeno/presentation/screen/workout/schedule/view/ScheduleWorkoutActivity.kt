/*
 * Screen for scheduling a workout plan. It reads the start date and plan id from the intent, sets
 * up the toolbar and click handlers, asks the presenter to load the plan and fills in the
 * presenter's view callbacks. The start date and the chosen week count go into updateDates, which
 * works out the end date; the weeks spinner and DatePickerCallback both run it again. The date and
 * plan id are kept across recreation in the saved-instance bundle. On finish, a
 * DiaryModifiedActivitiesData goes back in the result intent.
 */
package velrato.android.aldeno.presentation.screen.workout.schedule.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.capitalizeFirst
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_schedule_workout.*
import java.io.Serializable
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

class ScheduleWorkoutActivity : BaseActivity(), ScheduleWorkoutPresenter.ScheduleWorkoutView {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * A simple presenter which handles the interactions between the model and the activity
     */
    @Inject
    lateinit var presenter: ScheduleWorkoutPresenter
    /**
     * Set in onCreate before updateDates first runs. DatePickerCallback and onRestoreInstanceState
     * also write it.
     */
    lateinit var startDate: Timestamp
    lateinit var endDate: Timestamp
    /**
     * Stays 0 until the presenter calls showAmountOfWeeks. After that the spinner listener keeps
     * it at position + 1.
     */
    var amountOfWeeks: Int = 0
    lateinit var simpleDateFormat: DateFormat
    var loadingDialog: LoadingDialog? = null

    /**
     * Stays 0 when the extra is missing. The presenter reads it once in loadData.
     */
    override var planDefinitionLocalId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_workout)
        // Comes before any injected field is used: userDetails below and presenter.loadData at the
        // end of onCreate.
        Injector.activityComponent(this).inject(this)

        // Uses the current time when the caller sent no start date.
        startDate = Timestamp.fromMillis(intent.getLongExtra("extra_workout_start_date", System.currentTimeMillis()))
        planDefinitionLocalId = intent.getLongExtra("extra_plan_definition_local_id", 0)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.title = getString(R.string.plan_workout)
        toolbar.setToolbarTopPadding()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        start_date_value.setOnClickListener(ScheduleWorkoutClickHandler(this, 0))
        plan_workout_button.setOnClickListener(ScheduleWorkoutClickHandler(this, 1))

        if (!userDetails.isLocalCoachClient()) {
            plan_workout_button.applyTopInsets()
        }

        // Shows the start date at once. The end date is worked out again when the weeks value
        // changes.
        updateDates()

        // Must run after planDefinitionLocalId is read from the intent, because loadData reads it
        // through this view.
        presenter.loadData(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing a CompositeSubscription is final; later adds are unsubscribed at once, so
        // it is done only when the screen is destroyed.
        presenter.subscriptions.unsubscribe()
    }

    /**
     * Android calls this after onStart, so these saved values replace the ones onCreate read from
     * the intent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        startDate = Timestamp.fromMillis(savedInstanceState.getLong("extra_workout_start_date"))
        planDefinitionLocalId = savedInstanceState.getLong("extra_plan_definition_local_id")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the user-weight list from the launching intent's extra into the bundle under the
        // same key.
        val userWeights = intent.getSerializableExtra("extra_workout_user_weights") as List<UserWeight>
        outState.putSerializable("extra_workout_user_weights", userWeights as Serializable)
        outState.putLong("extra_plan_definition_local_id", planDefinitionLocalId)
        outState.putLong("extra_workout_start_date", startDate.toMillis())
    }

    /**
     * The end date is the start plus amountOfWeeks * 7 - 1 days, so it spans whole weeks counting
     * both ends. Two weeks from Monday the 1st adds 13 days and ends on Sunday the 14th.
     */
    fun updateDates() {
        // Uses the default locale's date format.
        simpleDateFormat = DateFormat.getDateInstance()
        start_date_value.text = simpleDateFormat.format(startDate.toDate())
        val calendar = startDate.toCalendar(startDate)
        calendar.add(Calendar.DAY_OF_YEAR, amountOfWeeks * 7 - 1)
        endDate = Timestamp.fromMillis(calendar.timeInMillis)
        end_data_value.text = simpleDateFormat.format(calendar.time)
    }

    override fun showSelectedDays(dayFlags: Int) {
        // 1 selects only today's weekday. Any other count n takes the first n entries of
        // daysInOrder, and 0 gives an empty list.
        val selectedDays = if (dayFlags == 1) {
            listOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
        } else {
            // The order spreads the picks over the week: 3 gives Monday, Wednesday and Friday, 4
            // adds Saturday and 5 adds Tuesday.
            val daysInOrder = intArrayOf(
                Calendar.MONDAY,
                Calendar.WEDNESDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.TUESDAY,
                Calendar.THURSDAY,
                Calendar.SUNDAY
            )

            val selectedDays = mutableListOf<Int>()
            for (i in 0 until dayFlags) {
                selectedDays.add(daysInOrder[i])
            }
            selectedDays
        }

        workout_days_widget.setSelectedDays(selectedDays.toIntArray())
    }

    override fun showAssignedSuccessfully(size: Int) {
        // size is both the plural count and the format argument, so 3 gives the "3 …" plural form.
        val successMessage = resources.getQuantityString(R.plurals.workout_assigned_successfully, size, size)
        Toast.makeText(this, successMessage, Toast.LENGTH_LONG).show()
    }

    override fun showWorkoutImage(imageUrl: String?) {
        // A null or empty URL shows the fallback image straight away. Otherwise the fallback is
        // the placeholder while the thumbnail loads.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            imageLoader.loadThumbnail(imageUrl, ImageQualityPath.ACTIVITY_THUMB_180_180).placeholder(R.drawable.workout_fallback_image).into(workout_image)
        } else {
            workout_image.setImageResource(R.drawable.workout_fallback_image)
        }
    }

    override fun showDifficulty(difficulty: Difficulty) {
        workout_level.text = getString(difficulty.titleResId).capitalizeFirst()
    }

    override fun showWorkoutName(name: String) {
        workout_name.text = name
    }

    override fun showAmountOfWeeks(weeks: Int) {
        amountOfWeeks = weeks
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Offers at least 20 weeks, more if the plan is longer
        val maxWeeksSpinner = 20
        // Item i reads i + 1 weeks. A 26-week plan gives 26 items and a 4-week plan gives 20.
        val maxAmountOfItems = Math.max(maxWeeksSpinner, amountOfWeeks)
        for (i in 0 until maxAmountOfItems) {
            adapter.add(resources.getQuantityString(R.plurals.workoutdetails_repeat_weeks, i + 1, i + 1))
        }

        // Item i stands for i + 1 weeks, so 4 weeks selects position 3.
        val positionInSpinner = amountOfWeeks - 1

        amount_of_weeks_value.adapter = adapter
        amount_of_weeks_value.setSelection(positionInSpinner)
        amount_of_weeks_value.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each pick stores the week count and works out the end date again.
                amountOfWeeks = position + 1
                updateDates()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    override fun showLoadingDialog() {
        val text = resources.getString(R.string.assigning_workout)
        // Kept in a field so hideLoadingDialog can close it. Hiding before any show does nothing,
        // because of the safe call.
        loadingDialog = dialogFactory.createLoadingDialog(text)
        loadingDialog!!.show()
    }

    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun finishWithResult(firstDay: Timestamp, planInstanceIdPair: Pair<Long, Long>) {
        // Sent back in the launching intent under extra_diary_modified_data with RESULT_OK. first
        // is the plan instance's _id and second is its plan_inst_id.
        val data = DiaryModifiedActivitiesData(
            timestamp = firstDay,
            amountOfActivities = 6,
            planInstanceLocalId = planInstanceIdPair.first,
            planInstanceRemoteId = planInstanceIdPair.second,
            isMultiDayPlan = true
        )

        intent.putExtra("extra_diary_modified_data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Every finish, finishWithResult included, plays this exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
