package velrato.android.aldeno.presentation.widget.card.history

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardItem
import javax.inject.Inject
import rx.subjects.PublishSubject

/**
 * The subject lives in the companion, so every bus instance shares one stream of history items.
 */
class HistoryCardBus @Inject constructor() : RxBus() {
  companion object {
    @JvmField
    val subject: PublishSubject<HistoryCardItem> = PublishSubject.create()
  }
}
