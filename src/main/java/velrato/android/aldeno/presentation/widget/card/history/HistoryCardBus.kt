/*
 * Passes clicked history card items from callers of onNext to every subscriber. The subject lives
 * in the companion object, so all HistoryCardBus instances share one stream. Because a
 * PublishSubject does not replay, a subscriber gets only items sent after it subscribes.
 */
package velrato.android.aldeno.presentation.widget.card.history

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardItem
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

class HistoryCardBus @Inject constructor() : RxBus() {

  fun onNext(item: HistoryCardItem) {
    subject.onNext(item)
  }

  fun subscribe(onItemClicked: Action1<HistoryCardItem>): Subscription {
    return subscribeWithErrorLog(subject, onItemClicked)
  }

  companion object {
    @JvmField
    val subject: PublishSubject<HistoryCardItem> = PublishSubject.create()
  }
}
