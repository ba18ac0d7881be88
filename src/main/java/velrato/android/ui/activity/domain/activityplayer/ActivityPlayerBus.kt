/*
 * Carries playlist items of each kind, index, elapsed time, finish and end-of-playlist events
 * between parts of the player through Rx PublishSubjects. A PublishSubject only hands events to
 * observers already subscribed, so a subscriber must attach before the matching publish call or
 * that item is lost.
 */
package velrato.android.ui.activity.domain.activityplayer

import android.util.Pair
import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

/*
 RxBus whose subjects live in the companion object, so they are shared by all instances.
 */
class ActivityPlayerBus @Inject constructor() : RxBus() {
    fun publishCardioItem(item: CardioActivityPlaylistItem) {
        cardioItemSubject.onNext(item)
    }

    fun publishStrengthItem(item: StrengthActivityPlaylistItem) {
        strengthItemSubject.onNext(item)
    }

    fun publishRestItem(item: ActivityRestPlaylistItem) {
        restItemSubject.onNext(item)
    }

    /**
     * Each returned Subscription keeps the listener attached until it is unsubscribed.
     */
    fun subscribeToEndOfPlaylist(listener: Action1<Pair<ActivityPlaylistItem, ActivityPlaylistItem>>): Subscription {
        return endOfPlaylistSubject.subscribe(listener)
    }

    /**
     * Cardio items are published through publishCardioItem; this is the way to receive them.
     */
    fun subscribeToCardioItem(listener: Action1<in CardioActivityPlaylistItem>): Subscription {
        return cardioItemSubject.subscribe(listener)
    }

    companion object {
        /**
         * Private, unlike its siblings, so cardio items can only pass through publishCardioItem
         * and subscribeToCardioItem.
         */
        private val cardioItemSubject = PublishSubject.create<CardioActivityPlaylistItem>()
        val strengthItemSubject = PublishSubject.create<StrengthActivityPlaylistItem>()
        /**
         * The element type is nullable, so null indices can be emitted.
         */
        val indexSubject = PublishSubject.create<Int?>()
        val timeElapsedSubject = PublishSubject.create<Int>()
        val endOfPlaylistSubject = PublishSubject.create<Pair<ActivityPlaylistItem, ActivityPlaylistItem>>()
        val restItemSubject = PublishSubject.create<ActivityRestPlaylistItem>()
        val finishSubject = PublishSubject.create<Void>()
    }
}
