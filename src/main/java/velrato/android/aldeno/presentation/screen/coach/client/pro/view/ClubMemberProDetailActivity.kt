/*
 * Shows and edits one club member's pro status: a switch turns pro on or off, and two date fields
 * set the pro period's start and its optional end. onCreate injects dependencies, wires the date
 * fields and the clear button to the click and focus listeners, and asks the presenter to load
 * data for the member id from the intent. From then on the presenter drives the screen through the
 * View callbacks, which mostly change alpha, clickability and visibility or run short 200 ms
 * animations. Picked dates go back through presenter.updateStartDate and updateEndDate, and the
 * save menu item calls presenter.saveUpdatedProStatus.
 */
package velrato.android.aldeno.presentation.screen.coach.client.pro.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import velrato.android.common.data.Language
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.activity_coach_client_pro.*

import app.activity.TrainingDetailsCheckChangeListener

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Activity with the club member pro detail screen
 */
@SuppressLint("RestrictedApi")
class ClubMemberProDetailActivity : FitnessBaseActivity(),
    ClubMemberProDetailPresenter.View {

    /**
     * Set by Injector in onCreate, and the listener classes reach it through this activity, so it
     * has to be injected before any listener can fire.
     */
    @Inject
    lateinit var presenter: ClubMemberProDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accent: AccentColor

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Stays null until showLoadingIndicator2 first runs, so hideLoadingIndicator does nothing
     * before that.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coach_client_pro)

        // Injection runs after setContentView but before any presenter access, and loadProData at
        // the end of onCreate depends on it.
        Injector.obtain(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.pro_account)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Both date fields get the disabled text color as their tint. The start field's click and
        // focus use action 0, which calls presenter.showProPeriod. The end field's click uses
        // action 2 and its focus uses action 1, and both call presenter.showDatePickers.
        ViewCompat.setBackgroundTintList(start_date, ColorStateList.valueOf(getDisabledColor()))
        start_date.setOnClickListener(ProDetailClickListener(this, 0))
        start_date.onFocusChangeListener = ProDetailFocusListener(this, 0)

        ViewCompat.setBackgroundTintList(end_date, ColorStateList.valueOf(getDisabledColor()))
        end_date.setOnClickListener(ProDetailClickListener(this, 2))
        end_date.onFocusChangeListener = ProDetailFocusListener(this, 1)

        clear_button.setColorFilter(getDisabledColor(), PorterDuff.Mode.SRC_ATOP)
        // Action 3 falls to the else branch, which calls presenter.updateEndDate(null) to clear
        // the end date.
        clear_button.setOnClickListener(ProDetailClickListener(this, 3))

        presenter.loadProData(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated into the toolbar, not into the passed menu.
        toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.saveUpdatedProStatus()
        }

        // Returns false even after it handles save, so the selection is not reported as consumed.
        return false
    }

    /**
     * Clearing the presenter's subscriptions on destroy means in-flight work started before the
     * destroy never reaches the view after it.
     */
    override fun onDestroy() {
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_PRO_DETAIL)
    }

    override fun getClubMemberId(): Long {
        // Falls back to 0 when the extra is missing.
        return intent.getLongExtra("extra_local_member_id", 0)
    }

    override fun showProDetails() {
        pro_wreath.alpha = 1f
        pro_label.alpha = 1f
        stars.alpha = 1f
    }

    override fun hideProDetails() {
        pro_wreath.alpha = 0f
        pro_label.alpha = 0f
        stars.alpha = 0f
    }

    override fun hideProFields() {
        // The listener is removed first so that setting isChecked here does not fire the
        // check-change listener, and setProSwitchListeners puts it back afterwards. showProFields
        // works the same way.
        pro_switch.setOnCheckedChangeListener(null)
        pro_switch.isChecked = false
        setProSwitchListeners()
    }

    override fun showLoadingIndicator() {
        // Fades the wreath, stars and label out over 200 ms. The label also shrinks to zero scale,
        // which is where hideProPeriod starts its pop-in.
        pro_wreath.animate().alpha(0f).scaleY(1f).scaleX(1f).setDuration(200).start()
        stars.animate().alpha(0f).setDuration(200).start()
        pro_label.animate().alpha(0f).scaleY(0f).scaleX(0f).setStartDelay(0).setInterpolator(LinearInterpolator()).setDuration(200).start()
    }

    override fun hideContent() {
        start_date.isClickable = false
        end_date.isClickable = false
        // Alpha is set to 1 first so the fade always starts from fully visible, whatever an
        // earlier call left.
        start_date_container.alpha = 1f
        start_date_container.animate().alpha(0f).setDuration(200).start()
        end_date_container.alpha = 1f
        end_date_container.animate().alpha(0f).setDuration(200).start()
    }

    override fun setStartDateText(date: Date?) {
        // The hint animation is off while the text is replaced, so the floating label jumps
        // straight to place. A null date clears the field, and other dates use the SHORT style for
        // Language.getLocale().
        start_date_container.isHintAnimationEnabled = false
        if (date != null) {
            start_date.setText(DateFormat.getDateInstance(DateFormat.SHORT, Language.getLocale()).format(date))
        } else {
            start_date.text = null
        }
        start_date_container.isHintAnimationEnabled = true
    }

    override fun setEndDateText(date: Date?) {
        end_date_layout.isHintAnimationEnabled = false
        if (date != null) {
            end_date.setText(DateFormat.getDateInstance(DateFormat.SHORT, Language.getLocale()).format(date))
        } else {
            end_date.text = null
        }
        end_date_layout.isHintAnimationEnabled = true
    }

    override fun hideEndDate() {
        clear_button.visibility = View.GONE
    }

    override fun showPicture(url: String) {
        imageLoader.loadThumbnail(url, ImageQualityPath.CLUB_MEMBER_THUMB_220_220).into(image)
    }

    override fun hideLoadingIndicator() {
        loadingDialog?.dismiss()
    }

    override fun showEndDateSelector() {
        clear_button.visibility = View.VISIBLE
    }

    override fun showStartDateSelector() {
        start_date.isClickable = true
        end_date.isClickable = true
        // Shows both containers at once, unlike hideEndDateSelector, which fades them in.
        start_date_container.alpha = 1f
        end_date_container.alpha = 1f
    }

    /**
     * Also used by showContent: it re-enables both date fields and fades their containers in from
     * 0 to 1 over 200 ms.
     */
    override fun hideEndDateSelector() {
        start_date.isClickable = true
        end_date.isClickable = true
        start_date_container.alpha = 0f
        start_date_container.animate().alpha(1f).setDuration(200).start()
        end_date_container.alpha = 0f
        end_date_container.animate().alpha(1f).setDuration(200).start()
    }

    override fun showSaveSuccess() {
        finish()
    }

    override fun showSaveError() {
        dialogFactory.createMessageDialogFromResource(R.string.general_save_error).show()
    }

    override fun showLoadingIndicator2() {
        // Each call builds a new dialog that cannot be cancelled, tints it with the accent color
        // and keeps it for hideLoadingIndicator.
        loadingDialog = LoadingDialog(this, R.string.club_member_pro_loading)
        loadingDialog?.indicatorColor = accent.getColor()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * Plays the pro badge in. The wreath grows from 0.8 scale and fades in over 200 ms, and the
     * label then starts after a 200 ms delay and pops up from zero scale with an overshoot.
     */
    override fun hideProPeriod() {
        pro_label.alpha = 0f
        pro_label.scaleX = 0f
        pro_label.scaleY = 0f
        pro_label.animate().alpha(1f).scaleY(1f).scaleX(1f).setStartDelay(200).setInterpolator(OvershootInterpolator(3.0f)).setDuration(200).start()

        pro_wreath.alpha = 0f
        pro_wreath.scaleX = .8f
        pro_wreath.scaleY = .8f
        pro_wreath.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(200).start()

        stars.alpha = 0f
        stars.animate().alpha(1f).setDuration(200).start()
    }

    override fun showNoProMessage() {
        // Disables the date fields and hides them at once, without animation.
        start_date.isClickable = false
        end_date.isClickable = false
        start_date_container.alpha = 0f
        end_date_container.alpha = 0f
    }

    override fun showProFields() {
        pro_switch.setOnCheckedChangeListener(null)
        pro_switch.isChecked = true
        setProSwitchListeners()
    }

    override fun hideProStatus() = hideProDetails()

    override fun showContent() = hideEndDateSelector()

    override fun showDatePicker(date: Calendar, limit: Timestamp) = showEndDateDialog(date, limit)

    override fun showProPeriod(start: Calendar, updated: Timestamp, end: Timestamp?) = showStartOnDateDialog(start, updated, end)

    override fun showStartOnDateDialog(selectedDate: Calendar, minimumDate: Timestamp, endDate: Timestamp?) {
        // The selected Calendar becomes a Timestamp through its millis, and minimumDate plus the
        // optional endDate limit which days the picker offers. The picked value goes back to the
        // presenter as a Calendar.
        val calendarSetup = MonthCalendarSetup(Timestamp.factory.fromMillis(selectedDate.timeInMillis), minimumDate, endDate)
        val dialog = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(calendarSetup, {
            presenter.updateStartDate(it.toCalendar(it))
        })
        UIExtensionsUtils.showInBottomSheet(dialog, screen_container)
    }

    override fun showEndDateDialog(startDate: Calendar, minimumDate: Timestamp) {
        // Works like the start picker, but it is bounded only from below, by minimumDate.
        val calendarSetup = MonthCalendarSetup(Timestamp.factory.fromMillis(startDate.timeInMillis), minimumDate)
        val dialog = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(calendarSetup, {
            presenter.updateEndDate(it.toCalendar(it))
        })
        UIExtensionsUtils.showInBottomSheet(dialog, screen_container)
    }

    private fun setProSwitchListeners() {
        // A click on the container uses action 1, which flips the switch, and that flip then
        // reaches the check-change listener set on the next line.
        pro_switch_container.setOnClickListener(ProDetailClickListener(this, 1))
        pro_switch.setOnCheckedChangeListener(TrainingDetailsCheckChangeListener(this, 6))
    }

    /**
     * Resolves fg_text_disabled, which is used for the date field tints and the clear button's
     * color filter.
     */
    private fun getDisabledColor() = ContextCompat.getColor(this, R.color.fg_text_disabled)

    companion object {
    }
}
