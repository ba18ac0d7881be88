/*
 * A screen for entering one body-metric value for a date, acting as the view that
 * ProgressLoggingPresenter drives. onCreate injects dependencies, wires the save and date buttons
 * to the presenter, passes it the date from the launching intent when that date is not after
 * today, then calls init. onResume calls refresh. The presenter calls back into the show and set
 * methods to reveal one of three inputs: a number picker, a duration input or a free text field.
 * inputValue reads whichever of these is visible.
 */
package velrato.android.features.progress.presentation.screen.log.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.duration.DurationPicker
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_progress_logging.*
import javax.inject.Inject

open class ProgressLoggingActivity : BaseActivity(), ProgressLoggingPresenter.View {
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var presenter: ProgressLoggingPresenter
    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Read from the intent on every access rather than cached; null when the launcher put no date
     * extra.
     */
    override val selectedDate: Timestamp?
        get() {
            return intent.getSerializableExtra(EXTRA_SELECTED_DATE) as Timestamp?
        }

    /**
     * Falls back to an empty string when the launching intent has no metric type extra.
     */
    override val metricType: String
        get() {
            return intent.getStringExtra(EXTRA_METRIC_TYPE) ?: ""
        }

    /**
     * The value of whichever input is currently visible, falling back to the free text input.
     */
    override val inputValue: Float
        get() {

            // The number picker is checked first, so it wins if both pickers are visible. The text
            // branch uses toFloat, which throws NumberFormatException on empty or non-numeric text
            // such as "" or "abc".
            return if (number_picker.visibility == View.VISIBLE) {
                number_picker.inputValue
            } else if (duration_input.visibility == View.VISIBLE) {
                duration_input.value
            } else {
                input.text.toString().toFloat()
            }
        }

    /**
     * Open so a subclass can inject through a different component.
     */
    open fun injectDependencies() {
        InjectorProgress.getActivityComponent(this).injectProgressLoggingActivity(this)
    }

    /**
     * The base version always throws. It is reached from the banner click listener set in
     * showNumberPicker.
     */
    open fun createComponent() {
        throw Exception("Create an Activity in your app that overrides this method")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_logging)
        // Runs before the listeners and presenter setup below, because these read the injected
        // presenter.
        injectDependencies()

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        fab_button.setOnClickListener { presenter.onSaveClicked() }

        action_button.setOnClickListener { presenter.onDateClicked() }

        // The view has to be attached before init, because the presenter calls back into it.
        presenter.view = this
        val selectedDate = selectedDate
        // A future date from the intent is ignored and the presenter's selectedDate is left
        // untouched.
        if (selectedDate != null && !selectedDate.isAfterToday) {
            presenter.selectedDate = selectedDate
        }
        presenter.init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one straight after onCreate's init.
        presenter.refresh()
    }

    override fun showSingleUnitInput(value: Float, unitName: String) {
        single_unit_input.show()
        // Written with Float.toString, so 72.5f shows as "72.5", which inputValue can parse back.
        input.setText(value.toString())
        unit.text = unitName
    }

    override fun showNumberPicker(value: Float, unit: String, increment: Increment, min: Int, max: Int) {
        number_picker.show()
        // The increment, formatter and range are all applied before refreshDisplayedValues, and
        // the value is set last, once the bounds are in place.
        number_picker.setIncrement(increment)
        number_picker.setFormatter(IncrementFormatter(increment))
        number_picker.setMinValue(min)
        number_picker.setMaxValue(max)
        number_picker.refreshDisplayedValues()
        number_picker.setValue(value)

        neo_health_banner.setOnClickListener { createComponent() }
    }

    override fun showDatePicker(selectedDate: Timestamp) {
        val datePicker = dialogFactory.createDatePickerDialog()
        datePicker.setRequestListener(object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Assumes the callback's dialog is the DatePickerDialog created above. Its
                // Calendar is turned into epoch millis and wrapped as a Timestamp.
                val newDate = Timestamp.fromMillis((dialog as DatePickerDialog).selectedCalendar.time.time)
                presenter.selectedDate = newDate
                // Updates both the presenter's state and the date button label, through setDate on
                // the view.
                presenter.view.setDate(newDate)
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        })
        // Preselects the current date. The max date of now blocks future days, matching the rule
        // onCreate applies to the intent date.
        datePicker.selectDate(selectedDate.toCalendar(selectedDate))
        datePicker.setMaxDate(Timestamp.now().toMillis())
        datePicker.show()
    }

    override fun setDate(date: Timestamp) {
        val dateText = dateFormatter.getAddDayText(this, date, null)
        action_button.text = dateText
        action_button.show()
    }

    override fun setDuration(duration: Float) {
        duration_input.show()
        duration_input.value = duration
    }

    override fun setBodyMetricType(bodyMetricType: String) {
    }

    override fun setBodyMetricName(bodymetricName: String) {
        // The toolbar title comes from a format string filled with the metric name.
        toolbar.title = resources.getString(R.string.bodymetrics_edit, bodymetricName)
    }

    override fun hideFab() {
        fab_button.setGone()
    }

    companion object {
        private val EXTRA_METRIC_TYPE = "extra_metric_type"
        private val EXTRA_SELECTED_DATE = "extra_selected_date"
    }
}
