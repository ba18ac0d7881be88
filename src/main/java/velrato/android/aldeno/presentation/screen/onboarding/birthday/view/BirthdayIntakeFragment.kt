/*
 * Onboarding step that lets the user pick a birth date on a spinner and stores it in UserDetails.
 * onViewCreated injects dependencies, inflates the layout, limits the spinner to the present and
 * seeds it from the user's current timestamp. loadContent then copies the picked date into
 * UserDetails and asks the listener to go back. onResume reports the screen to analytics.
 */
package velrato.android.aldeno.presentation.screen.onboarding.birthday.view

import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

import java.util.Calendar

import javax.inject.Inject

class BirthdayIntakeFragment : BreadCrumbFragment() {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * The view is looked up on every access; view!! throws if this is read before the view exists
     * or after it is destroyed.
     */
    private val datePickerSpinner: DatePicker
        get() = view!!.findViewById(R.id.date_picker_spinner)

    override fun getAnalyticsScreen(): AnalyticsScreen = AnalyticsScreen.INTAKE_BIRTHDAY

    override fun setupViews() {
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before userDetails is read below.
        Injector.obtain(this).inject(this)
        setTitle(R.string.intake_birthday_title)

        setContentView(android.view.View.inflate(context, R.layout.fragment_intake_birthday, null))
        // The cap is set before init so no future date can be picked.
        datePickerSpinner.maxDate = Timestamp.now().toMillis()

        val timestamp = userDetails.currentTimestamp
        val calendar = timestamp.toCalendar(timestamp)
        // Calendar.MONTH and DatePicker months are both zero-based, so the value passes straight
        // through. No change listener is attached; the date is read only in loadContent.
        datePickerSpinner.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
    }

    override fun loadContent() {
        // Calendar.getInstance() keeps the current time of day; only the year, month and day are
        // replaced.
        userDetails.setBirthDate(Calendar.getInstance().apply {
            set(Calendar.YEAR, datePickerSpinner.year)
            set(Calendar.MONTH, datePickerSpinner.month)
            set(Calendar.DAY_OF_MONTH, datePickerSpinner.dayOfMonth)
        })
        getListener()?.onBackClicked()
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_BIRTHDAY)
    }

    companion object
}
