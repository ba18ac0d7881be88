/*
 * Displays a dashboard card with a row of history bars. An injected presenter drives the card, and
 * the card hands itself to that presenter as its view. The three lateinit fields are filled only
 * by setupViews, so reading them before that call throws UninitializedPropertyAccessException.
 * onCardShown inflates the layout, sets the title, period label and overflow menu, and then
 * attaches itself to the presenter. updateContent asks the presenter to load, and showItems
 * rebuilds the bars from any list it is given.
 */
package velrato.android.aldeno.presentation.widget.card.history.view

import android.widget.LinearLayout
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardItem
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.history.presenter.HistoryCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class HistoryCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    @Inject lateinit var presenter: HistoryCardPresenter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * The card has content only when the activity calendar feature is on and either a coach client
     * is selected or the user has no coaching features.
     */
    override fun hasContent(): Boolean = (userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures()) &&
        clubFeatures.isActivityCalendarEnabled

    override fun setupViews() {
        Injector.injector(this).injectHistoryCard(this)
    }

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_history_card, null))
        setTitle(resources.getString(R.string.history_card_title))
        updatePeriodText()

        val options = resources.getStringArray(R.array.history_card_overflow_options)
        setOverflowMenu(options, overflowOptionsOnItemSelectedListener)

        // The view is assigned last, once the layout, title, label and menu already exist.
        presenter.view = this
    }

    fun updatePeriodText() {
        // The label defaults to a seven-day wording and switches to a four-week wording when the
        // presenter reports weeks mode, so the presenter must already be injected.
        var periodText = resources.getQuantityString(R.plurals.day_plural, 7, 7)
        if (presenter.isShowingWeeks()) {
            periodText = resources.getQuantityString(R.plurals.x_weeks, 4, 4)
        }

        findViewById<TextView>(R.id.period_text).text = periodText
    }

    /**
     * Shows one bar per item, scaled against the largest value; the bars animate in.
     */
    fun showItems(items: List<HistoryCardItem>) {
        val container = findViewById<LinearLayout>(R.id.history_items)
        // Old bars are cleared first, so repeated calls replace the row instead of appending to
        // it.
        container.removeAllViews()
        // An empty list gives a null maximum, which falls back to 0; each bar then gets a height
        // of 0.
        val maxValue = items.maxOfOrNull { it.calories } ?: 0
        items.forEach { container.addView(HistoryCardItemView(context, it, maxValue, true)) }
    }

    override fun updateContent() {
        presenter.loadContent()
    }

    private val overflowOptionsOnItemSelectedListener: OnOverflowClickedListener
        get() = object : OnOverflowClickedListener {
            override fun onItemSelected(position: Int) {
                // Index 0 goes to its own presenter handler, and every other index shares a single
                // handler.
                if (position == 0) {
                    presenter.onFirstOverflowOptionClicked()
                } else {
                    presenter.onOtherOverflowOptionClicked()
                }
            }
        }
}
