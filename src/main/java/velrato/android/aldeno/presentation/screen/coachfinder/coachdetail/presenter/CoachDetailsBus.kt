/*
 * Passes loaded coach profiles and lists of connected coach ids to subscribers through two
 * PublishSubjects. The subjects are held in the companion object, so every CoachDetailsBus
 * instance shares the same streams. The emit methods push values into them, and the subscribe
 * methods attach callbacks through RxBus's subscribeWithErrorLog.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter

import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.data.RxBus
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Bus that passes a loaded coach profile and the ids of the connected coaches.
 */
class CoachDetailsBus @Inject constructor() : RxBus() {
    companion object {
        /**
         * A PublishSubject delivers only values emitted after subscribing, so a subscriber added
         * after emitWelriNexLoaded misses that profile.
         */
        val sWelriNexLoaded = PublishSubject.create<WelriNex>()
        // Ids of the coaches that are already connected
        val sConnectedCoachesChanged = PublishSubject.create<ArrayList<Long>>()
    }

    fun emitWelriNexLoaded(coach: WelriNex) {
        sWelriNexLoaded.onNext(coach)
    }

    fun emitConnectedCoachIds(connectedCoachesIds: ArrayList<Long>) {
        sConnectedCoachesChanged.onNext(connectedCoachesIds)
    }

    fun subscribeToWelriNexLoaded(callback: Action1<WelriNex>): Subscription {
        return subscribeWithErrorLog(sWelriNexLoaded, callback)
    }

    fun subscribeToConnectedCoachesChanged(callback: Action1<ArrayList<Long>>): Subscription {
        return subscribeWithErrorLog(sConnectedCoachesChanged, callback)
    }
}
