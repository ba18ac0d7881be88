/*
 * Relays taps from graph bars and list rows. The two subjects live in the companion object, so
 * every instance publishes to and subscribes on the same streams. subscribe attaches an action to
 * whichever subject it is given.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import javax.inject.Inject

/**
 * Carries taps on graph bars and list rows to the history screen. The subjects are shared, so a
 * bus made for a view holder reaches the screen's own bus.
 */
class ActivityHistoryBus @Inject constructor() {

    /**
     * Publishes to every current subscriber of graphItemClicks; a PublishSubject keeps no events
     * for later subscribers.
     */
    fun itemClicked(event: ActivityHistoryGraphItemViewHolder.GraphItemClicked) {
        graphItemClicks.onNext(event)
    }

    fun itemClicked(event: ActivityHistoryListItemViewHolder.ListItemClicked) {
        listItemClicks.onNext(event)
    }

    /**
     * The returned Subscription is what detaches the action again.
     */
    fun subscribe(subject: PublishSubject<Any>, action: Action1<Any>): Subscription =
        subject.subscribe(action)

    companion object {
        @JvmField
        val graphItemClicks: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val listItemClicks: PublishSubject<Any> = PublishSubject.create()

        // Returns the same subject as graphItemClicks.
        val onGraphItemClicked: PublishSubject<Any>
            get() = graphItemClicks

        val onListItemClicked: PublishSubject<Any>
            get() = listItemClicks
    }
}
