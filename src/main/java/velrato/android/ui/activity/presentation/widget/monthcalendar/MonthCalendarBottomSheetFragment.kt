/*
 * Shows a bottom sheet that pages through months, using a setup passed in the fragment arguments
 * and a caller-supplied listener. The date-picker factories mark the setup as modified and keep
 * the latest pick in a companion-level field. Confirming hands that pick to the callback and
 * closes the sheet. onViewCreated builds the pager adapter, opens it on the setup's month, and
 * keeps the title and previous/next arrows in step with each page. Swipes past a hidden arrow are
 * snapped back. Every dismiss or cancel path clears the listener so no callback fires afterwards.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DateFormatter.DateFormat
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.bottomsheet.BottomSheetOnShowListener
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class MonthCalendarBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onDateSelected(date: Timestamp)
        fun onConfirmed()
    }

    /**
     * This is set by the caller after construction and is not stored in the arguments.
     */
    var listener : Listener? = null

    companion object {
        private const val ARGUMENT_SETUP = "extra_setup"

        /**
         * One value shared by every instance of this class. newInstanceAsDatePicker seeds it
         * before a sheet can be confirmed.
         */
        lateinit var selectedDate: Timestamp

        fun newInstance(setup: MonthCalendarSetup): MonthCalendarBottomSheetFragment {
            val fragment = MonthCalendarBottomSheetFragment()

            fragment.arguments = Bundle().apply {
                // The setup goes into the arguments so it is still there when the fragment is
                // recreated; the listener does not survive recreation.
                putSerializable(ARGUMENT_SETUP, setup)
            }

            return fragment
        }

        fun newInstanceAsDatePicker(setup: MonthCalendarSetup, rx: (date: Timestamp) -> Unit): MonthCalendarBottomSheetFragment {
            // onViewCreated reads this flag to treat the sheet as a picker: it hides the exercise
            // and booking rows and shows the action button.
            setup.isModified = true

            // Seeding with the setup's date means confirming without tapping a day returns that
            // initial date.
            selectedDate = setup.selectedDate

            val fragment = newInstance(setup)

            fragment.listener = object : MonthCalendarBottomSheetFragment.Listener {
                override fun onDateSelected(date: Timestamp) {
                    // A pick only updates the shared value; nothing reaches the caller until the
                    // sheet is confirmed.
                    selectedDate = date
                }

                override fun onConfirmed() {
                    rx(selectedDate)
                    // The sheet's dismissAllowingStateLoss override also nulls the listener.
                    fragment.dismissAllowingStateLoss()
                }
            }

            return fragment
        }

        fun newInstanceForDate(selectedDate: Timestamp, rx: (date: Timestamp) -> Unit): MonthCalendarBottomSheetFragment {
            return newInstanceAsDatePicker(MonthCalendarSetup(selectedDate), rx)
        }
    }

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * The arguments are read once, on first access. The result is null when no arguments or no
     * setup were supplied.
     */
    private val setupLazy = lazy { arguments?.getSerializable(ARGUMENT_SETUP) as MonthCalendarSetup? }
    val setup: MonthCalendarSetup? by setupLazy
    lateinit var adapter: ActivityCalendarPagerAdapter

    /**
     * onCreateDialog passes this style to the BottomSheetDialog through the theme property.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_diary_month_calendar, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetOnShowListener.MONTH_CALENDAR)
        return dialog
    }

    override fun dismiss() {
        // The listener is cleared before the parent dismiss runs, as on the other two exit paths.
        listener = null
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        listener = null
        super.dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        listener = null
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the setup argument nothing can be drawn, and without the listener (lost when
        // the sheet is recreated after a rotation or restore) no pick reaches the caller, so the
        // sheet closes itself instead.
        if (setup == null || listener == null) {
            Logger.d("fragment was GC'ed")
            dismissAllowingStateLoss()
            return
        }

        // Injection runs only after the early exit. It must come before the code below, because
        // updateTitle uses dateFormatter and the feature checks use clubFeatures.
        InjectorActivityUI.get(this).inject(this)

        // Initialize ViewPager2; its month pages live in this sheet's child fragment manager, so
        // they go with the sheet.
        setup?.let { setup ->
            adapter = ActivityCalendarPagerAdapter(this, setup)
            adapter.listener = object : ActivityCalendarPagerAdapter.Listener {
                override fun onDateSelected(date: Timestamp) {
                    // This reads the sheet's listener at call time, so picks made after it is
                    // cleared are dropped.
                    listener?.onDateSelected(date)
                }
            }
            view.findViewById<ViewPager2>(R.id.view_pager).adapter = adapter

            // Jumps straight to the setup date's month without a scroll animation.
            view.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(
                adapter.positionForTimestamp(setup.selectedDate),
                false
            )

            view.findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val fragmentView = this@MonthCalendarBottomSheetFragment.view
                    // When a drag goes toward an earlier page, position is below currentItem, and
                    // an offset under 0.5 means more than half of the earlier page is in view.
                    // From page 1000, the callback reports 999 with the offset falling from 1. The
                    // next case is the mirror image: position equals currentItem with the offset
                    // over 0.5.
                    val isPreviousNotContinuous = fragmentView!!.findViewById<View>(R.id.previous_button).visibility != View.VISIBLE && position < fragmentView.findViewById<ViewPager2>(R.id.view_pager).currentItem && positionOffset < 0.5F
                    val isNextNotContinuous = fragmentView.findViewById<View>(R.id.next_button).visibility != View.VISIBLE && position == fragmentView.findViewById<ViewPager2>(R.id.view_pager).currentItem && positionOffset > 0.5F

                    if (isPreviousNotContinuous || isNextNotContinuous) {
                        // Prevent swiping to a position that is out of bounds.
                        with(fragmentView.findViewById<ViewPager2>(R.id.view_pager)) {
                            isUserInputEnabled = false
                            // User input is turned off, the pager snaps back to the current page,
                            // and input is turned on again 200 ms later. The view is looked up
                            // again in that delayed step because the sheet may already be gone.
                            setCurrentItem(currentItem, false)
                            postDelayed({
                                // Re-enable user input
                                this@MonthCalendarBottomSheetFragment.view
                                    ?.findViewById<ViewPager2>(R.id.view_pager)?.isUserInputEnabled = true
                            }, 200)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val selectedDate = adapter.timestampForPosition(position)
                    // Title and arrows follow the month of the settled page.
                    updateTitle(selectedDate)
                    updateNavigationButtons(selectedDate)
                }
            })
        }

        // Setup navigation listeners.
        setup?.let {
            // Sets the arrows for the starting month.
            updateNavigationButtons(it.selectedDate)
        }

        val isDatePicker = setup?.isModified == true

        // Picker mode, or a non-fitness club, hides the exercise legend.
        if (isDatePicker || clubFeatures.isNonFitness) {
            view.findViewById<View>(R.id.exercise_image).setGone()
            view.findViewById<View>(R.id.exercise_label).setGone()
        }

        // Picker mode, or no club with the schedule feature, hides the booking legend.
        if (isDatePicker || !clubFeatures.isEnabledByAnyClub(ClubFeatureOption.SCHEDULE)) {
            view.findViewById<View>(R.id.booking_image).setGone()
            view.findViewById<View>(R.id.booking_label).setGone()
        }

        // Only picker mode shows the confirm button.
        if (setup?.isModified == true) {
            view.findViewById<View>(R.id.action_button).setVisible()
            view.findViewById<BrandAwareRaisedButton>(R.id.action_button).setOnClickListener {
                listener?.onConfirmed()
            }
        }

        setup?.let {
            updateTitle(it.selectedDate)
        }
    }

    fun updateTitle(selectedDate: Timestamp) {
        // Only a date outside the current year gets the year appended after the month text.
        var textValue =  dateFormatter.formatLocalized(DateFormat._JANUARY, selectedDate)
        if (!selectedDate.isThisYear()) {
            textValue += " ${selectedDate.year(selectedDate)}"
        }
        // This needs the view to exist; it is called from onViewCreated and page callbacks.
        view!!.findViewById<TextView>(R.id.title).text = textValue
    }

    fun updateNavigationButtons(selectedDate: Timestamp) {
        setup?.let {
            val startOfMonth = selectedDate.startOfMonth()
            // The arrow shows only with no minDate or when the month starts on a day after
            // minDate. For example, with minDate on the 10th of a month, that month's 1st is
            // before it, so the arrow is hidden there.
            if (it.minDate == null || !startOfMonth.isBefore(it.minDate!!) && !startOfMonth.isSameDay(it.minDate!!)) {
                with(view?.findViewById<ImageView>(R.id.previous_button)!!) {
                    setVisible()
                    // The click listener is added once and removed whenever the arrow is hidden,
                    // so a new one is attached when the arrow shows again.
                    if (!hasOnClickListeners()) {
                        setOnClickListener {
                            val pager = this@MonthCalendarBottomSheetFragment.view!!.findViewById<ViewPager2>(R.id.view_pager)
                            // Moving the page fires onPageSelected, which refreshes the title and
                            // both arrows.
                            pager.currentItem = pager.currentItem - 1
                        }
                    }
                }
            } else {
                with(view?.findViewById<ImageView>(R.id.previous_button)!!) {
                    setOnClickListener(null)
                    makeInvisible()
                }
            }
        }

        setup?.let {
            val endOfMonth = selectedDate.endOfMonth()
            // This mirrors the previous arrow using the month's end against maxDate: the arrow
            // hides when maxDate falls on or after that month's last day.
            if (it.maxDate == null || !endOfMonth.isAfter(it.maxDate!!) && !endOfMonth.isSameDay(it.maxDate!!)) {
                with(view?.findViewById<ImageView>(R.id.next_button)!!) {
                    setVisible()
                    if (!hasOnClickListeners()) {
                        setOnClickListener {
                            val pager = this@MonthCalendarBottomSheetFragment.view!!.findViewById<ViewPager2>(R.id.view_pager)
                            pager.currentItem = pager.currentItem + 1
                        }
                    }
                }
            } else {
                with(view?.findViewById<ImageView>(R.id.next_button)!!) {
                    setOnClickListener(null)
                    makeInvisible()
                }
            }
        }
    }
}
