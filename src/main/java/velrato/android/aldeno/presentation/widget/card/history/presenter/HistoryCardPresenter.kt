/*
 * Fills the history card with calorie bars for the last 7 days or the last 4 weeks, as chosen in
 * its overflow menu. The choice is read back from the "history_card_option" preference, with 7
 * days as the default. Setting view subscribes to bar clicks from HistoryCardBus, and each click
 * opens the diary at the bar's start day. loadContent fetches items from HistoryCardModel in
 * presenterScope and hands them to the view, if one is set.
 */
package velrato.android.aldeno.presentation.widget.card.history.presenter

import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription
import rx.functions.Action1

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.history.HistoryCardBus
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardItem
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardModel
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCard

import javax.inject.Inject

/**
 * Loads the calories of the last 7 days or the last 4 weeks, as the user chose in the overflow
 * menu, and opens the diary for a tapped bar.
 */
class HistoryCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: HistoryCardModel

    @Inject lateinit var historyCardBus: HistoryCardBus

    @Inject lateinit var navigator: Navigator

    /**
     * Holds the bar click subscription; the owner clears it when pausing.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Set by the card once its layout is inflated.
     */
    var view: HistoryCard? = null
        set(value) {
            field = value
            // Clearing before subscribing keeps a single bar-click subscription however often view
            // is set, including when it is set to null.
            subscriptions.clear()
            subscriptions.add(historyCardBus.subscribe(Action1 { item -> onItemClicked(item) }))
        }

    /**
     * True only when the stored id equals the 4-week option; a missing preference reads as the
     * 7-day option.
     */
    fun isShowingWeeks(): Boolean =
        VelratoAppBase.prefs.getInt("history_card_option", HistoryCardModel.Options.OPTION_7_DAYS.id) == HistoryCardModel.Options.OPTION_4_WEEKS.id

    fun loadContent() {
        presenterScope.launch {
            try {
                val items = if (isShowingWeeks()) model.getWeekItems() else model.getDayItems()
                view?.showItems(items)
            } catch (throwable: Throwable) {
                // A failed load shows an empty chart instead of keeping old bars.
                view?.showItems(emptyList())
            }
        }
    }

    fun onFirstOverflowOptionClicked() {
        selectOption(HistoryCardModel.Options.OPTION_7_DAYS)
    }

    fun onOtherOverflowOptionClicked() {
        selectOption(HistoryCardModel.Options.OPTION_4_WEEKS)
    }

    private fun selectOption(option: HistoryCardModel.Options) {
        // The option is saved first; then the period label is updated and the items are reloaded
        // through loadContent, which picks the period with isShowingWeeks.
        model.saveOption(option)
        view?.updatePeriodText()
        loadContent()
    }

    private fun onItemClicked(item: HistoryCardItem) {
        // For a week bar this opens the diary at the first day of that week.
        navigator.openDiaryForDay(item.startTimestamp)
    }
}
