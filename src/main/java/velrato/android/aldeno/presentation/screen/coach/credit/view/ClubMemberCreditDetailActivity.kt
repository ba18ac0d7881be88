/*
 * Shows one club member's credit balance and history and lets the user change the balance, pick a
 * valid-until date, enter notes and save. The presenter is attached at the end of onCreate and
 * from then on drives the screen only through the View callbacks below, which toggle views and set
 * texts. The activity itself keeps only the save-menu flag and the current loading dialog. Input
 * goes back to the presenter through click and focus listeners, the date picker, the options menu
 * and the credit and description properties it reads. A header panel sits over the history list,
 * which gets a matching top padding and moves the header as it scrolls.
 */
package velrato.android.aldeno.presentation.screen.coach.credit.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.activity.editor.view.EditorFocusChangeListener
import velrato.android.aldeno.presentation.screen.coach.credit.presenter.ClubMemberCreditDetailPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_club_member_credit_detail.*
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

class ClubMemberCreditDetailActivity : FitnessBaseActivity(), ClubMemberCreditDetailPresenter.View {

    @Inject
    lateinit var presenter: ClubMemberCreditDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accent: AccentColor

    @Inject
    lateinit var keyboardController: SoftKeyboardController

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    @Inject
    lateinit var context: Context

    /**
     * Read by onPrepareOptionsMenu. Change it only together with invalidateOptionsMenu, as
     * showChangeInput and hideChangeInput do, or the save item keeps its old visibility.
     */
    private var saveMenuVisible = false
    /**
     * Holds the dialog created by the latest showProgress call, so that hideProgress can dismiss
     * it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Top paddings for the list, in dp, that leave room for the header in its different layouts.
     * applyListPadding converts them to pixels, and the value applied last stays in effect.
     */
    private val notesPadding = 246f
    private val historyPadding = 342f
    private val validUntilPadding = 404f
    private val limitedCardPadding = 296f

    private var historyAdapter = ClubMemberCreditHistoryItemAdapter()

    /**
     * Builds a new date format from the device's locale and date settings on each access. showDate
     * uses it to format the picked date.
     */
    override val dateFormat2: DateFormat
        get() = android.text.format.DateFormat.getDateFormat(this)

    /**
     * Unpacks the credit from the launching intent on every access. The cast throws if the intent
     * lacks the extra under EXTRA_CLUB_MEMBER_CREDIT.
     */
    override val credit: ClubMemberCredit
        get() = intent.getSerializableExtra(EXTRA_CLUB_MEMBER_CREDIT) as ClubMemberCredit

    /**
     * Returns the current notes text, or an empty string when the field has no text.
     */
    override val description: String
        get() = (findViewById<TextInputEditText>(R.id.notes).text?.toString() ?: "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_member_credit_detail)

        // Injection must run before any injected field is touched below, for example context in
        // the tint calls and presenter at the end.
        Injector.component(this).inject(this)

        setSupportActionBar(toolbar)
        toolbar.setToolbarTopPadding()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root)

        decrease_button.setOnClickListener(CreditDetailClickListener(this, 0))
        increase_button.setOnClickListener(CreditDetailClickListener(this, 2))

        // Both input fields get the disabled text colour as their underline tint.
        ViewCompat.setBackgroundTintList(notes, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.fg_text_disabled)))
        ViewCompat.setBackgroundTintList(valid_until, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.fg_text_disabled)))

        valid_until.setOnClickListener(CreditDetailClickListener(this, 1))

        valid_until.onFocusChangeListener = EditorFocusChangeListener(this, 3)

        list.layoutManager = LinearLayoutManager(this)
        list.adapter = historyAdapter

        // Moves the top part along with the first history item while scrolling
        list.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll listener can fire while the list has no children; the header is left
                // as it is then.
                val firstView = recyclerView.getChildAt(0) ?: return
                // At the top of the list the first child sits at paddingTop, so the translation is
                // 0. After a 100px scroll it sits 100px higher, giving -100, and the header moves
                // up with the content.
                top_part.translationY = firstView.y - list.paddingTop
            }
        })

        list.applyBottomInsets()

        // Attached last, so every view the presenter's callbacks touch is already set up.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Saving is left to the presenter. This method returns false for every item, including
            // save.
            presenter.saveChanges()
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_save).isVisible = saveMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records a new screen view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_CREDIT_DETAIL)
    }

    override fun showMemberName(name: String) {
        toolbar.title = name
    }

    override fun showBalance(balance: Int) {
        amount.text = balance.toString()
    }

    /**
     * The text and colour set here are replaced by showIncreaseAmount or hideChangeSection,
     * whichever the presenter calls next.
     */
    override fun showDecreaseAmount(amount: Int) {
        amount_info.setTextColor(ContextCompat.getColor(context, R.color.credit_modification_decrease))
        getString(R.string.club_member_credit_decrease, amount).let {
            amount_info.text = it
        }
    }

    override fun showIncreaseAmount(amount: Int) {
        amount_info.setTextColor(ContextCompat.getColor(context, R.color.credit_modification_increase))
        getString(R.string.club_member_credit_increase, amount).let {
            amount_info.text = it
        }
    }

    /**
     * Converts the dp value and sets it as the list's top padding. It then scrolls back to the
     * first item so that the scroll listener puts the header back at translation 0 for the new
     * padding.
     */
    private fun applyListPadding(paddingSize: Float) {
        list.setPadding(0, dimensionConverter.dpToPx(paddingSize), 0, 0)
        root.invalidate()
        list.scrollToPosition(0)
    }

    override fun showAddedLabel() {
        indicator_up.setVisible()
    }

    /**
     * Besides showing the down indicator, this switches the list padding to the history layout.
     */
    override fun showSubtractedLabel() {
        indicator_down.setVisible()
        applyListPadding(historyPadding)
    }

    /**
     * Replaces all adapter items and redraws the whole list. The message and loader are hidden,
     * even when the list is empty.
     */
    override fun showCreditHistory(history: List<ClubMemberCreditHistoryItem>) {
        historyAdapter.items = history
        historyAdapter.notifyDataSetChanged()

        message.setGone()
        list.setVisible()
        loader.setGone()
    }

    /**
     * The limited and unlimited cards are shown in turn by this method and hideSubmitButton. Only
     * hideSubmitButton also adjusts the padding.
     */
    override fun showHistoryPanel() {
        card_content_limited.setVisible()
        card_content_unlimited.setGone()
    }

    override fun showConfirmation() {
        notes_container.setVisible()
    }

    override fun showProgress() {
        loadingDialog = LoadingDialog(this, R.string.club_member_credit_loading).apply {
            indicatorColor = accent.getColor()
            setCancelable(false)
            show()
        }
    }

    /**
     * Does nothing if showProgress never ran.
     */
    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showSaveError() {
        dialogFactory.createMessageDialogFromResource(R.string.general_save_error).show()
    }

    /**
     * Hiding the keyboard needs a window token, and the constraint layout provides it.
     */
    override fun resetBalanceView() {
        keyboardController.hideKeyboard(constraint_layout.windowToken)
    }

    override fun showChangeInput() {
        saveMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun hideAddButton() {
        displayBackArrow(toolbar)
    }

    override fun showAddButton() {
        displayCancel(toolbar)
    }

    override fun showChangeSection() {
        indicator_up.makeInvisible()
    }

    /**
     * Shows the unlimited card in place of the limited one and pads the list for that card's
     * height.
     */
    override fun hideSubmitButton() {
        card_content_unlimited.setVisible()
        card_content_limited.setGone()
        applyListPadding(limitedCardPadding)
    }

    override fun showSubmitButton() {
        increase_button.setVisible()
        decrease_button.setVisible()
    }

    override fun hideChangeInput() {
        saveMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun hideChangeSection() {
        amount_info.setTextColor(ContextCompat.getColor(context, R.color.fg_text_secondary))
        getString(R.string.club_member_credit_current).let {
            amount_info.text = it
        }
    }

    override fun showCreditDetails() {
        indicator_down.makeInvisible()
    }

    override fun showPositiveHint() {
        valid_until_container.setVisible()
        applyListPadding(validUntilPadding)
    }

    override fun showNeutralState() {
        notes_container.setGone()
        applyListPadding(notesPadding)
    }

    override fun showDoneState() {
        valid_until_container.setGone()
    }

    override fun showNote(note: String?) {
        valid_until.setText(note)
    }

    /**
     * Opens a month picker in a bottom sheet. It starts on the given date and does not allow dates
     * earlier than now.
     */
    override fun showDate(calendar: Calendar) {
        val selectedDate = Timestamp.Factory.fromMillis(calendar.timeInMillis)
        val minDate = Timestamp.Factory.now()
        // The picker opens on the given date and allows no date before the current moment.
        val monthCalendarSetup = MonthCalendarSetup(selectedDate, minDate)
        val monthCalendarBottomSheet = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(monthCalendarSetup) {
            val pickedDate = it.toCalendar()
            // The picked date goes to the presenter first. Then the view, reached through the
            // presenter, writes the formatted date into the valid-until field.
            presenter.selectedDate = pickedDate
            val presenterView = presenter.view
            presenterView.showNote(presenterView.dateFormat2?.format(pickedDate.time))
        }
        monthCalendarBottomSheet.showInBottomSheet(root)
    }

    /**
     * Makes the buttons invisible rather than gone, so the layout keeps their space.
     */
    override fun showNoPermissionMessage() {
        increase_button.makeInvisible()
        decrease_button.makeInvisible()
    }

    override fun showError(message: String) {
        this.message.text = message
        this.message.setVisible()
        // The list becomes invisible rather than gone, so it keeps its space and the message shows
        // in its place.
        list.visibility = android.view.View.INVISIBLE
        loader.setGone()
    }

    override fun showEmptyHistory() {
        getString(R.string.club_member_credit_history_none).let {
            message.text = it
        }
        message.setVisible()
        list.makeInvisible()
        loader.setGone()
    }

    companion object {

        /**
         * The key under which the launching intent must carry a serializable ClubMemberCredit,
         * which the credit property reads.
         */
        val EXTRA_CLUB_MEMBER_CREDIT = "extra_club_member_credit"

    }
}
