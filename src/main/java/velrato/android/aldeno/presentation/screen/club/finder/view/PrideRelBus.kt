/*
 * A set of shared PublishSubjects, one per club finder event, which producers such as
 * PrideRelStateHandler and DragAndTapGestureDetector emit into. A PublishSubject delivers only the
 * items emitted after a subscription starts, so a late subscriber misses earlier events.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItemClicked
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchDialog
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchServiceItemViewHolder
import javax.inject.Inject
import rx.subjects.PublishSubject

/**
 * The subjects live in the companion object, so every PrideRelBus instance shares the same
 * streams.
 */
class PrideRelBus @Inject constructor() : RxBus() {

    companion object {
        val searchResultSubject: PublishSubject<PrideRelSearchDialog.SearchResult> = PublishSubject.create()
        /**
         * Receives an event on every assignment of PrideRelStateHandler.state, even when the value
         * is unchanged.
         */
        val stateChangedSubject: PublishSubject<PrideRelStateHandler.StateChanged> = PublishSubject.create()
        /**
         * Carries a Unit payload because only the fact that a footer tap or upward drag happened
         * matters.
         */
        val footerSingleTapUpSubject: PublishSubject<Unit> = PublishSubject.create()
        val footerDraggedUpSubject: PublishSubject<Unit> = PublishSubject.create()
        val listItemClickedSubject: PublishSubject<PrideRelListItemClicked> = PublishSubject.create()
        val clubDataUpdatedSubject: PublishSubject<PrideRelActivity.ClubDataUpdated> = PublishSubject.create()
        val serviceCheckChangedSubject: PublishSubject<PrideRelSearchServiceItemViewHolder.ServiceCheckChanged> = PublishSubject.create()
    }
}
