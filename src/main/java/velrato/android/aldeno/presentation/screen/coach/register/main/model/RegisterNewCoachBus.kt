/*
 * Event bus for the coach registration steps. The six subjects sit in the companion object, so
 * every bus instance shares them. A PublishSubject delivers only the events sent after a
 * subscriber joins, and the Void type means the events carry no data.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.model

import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

class RegisterNewCoachBus @Inject constructor() : RxBus() {

    companion object {
        val signUpRequested = PublishSubject.create<Void>()
        val signUpSucceeded = PublishSubject.create<Void>()
        val signUpFailed = PublishSubject.create<Void>()
        val signUpCancelled = PublishSubject.create<Void>()
        val basicInfoConfirmed = PublishSubject.create<Void>()
        val surveyConfirmed = PublishSubject.create<Void>()
    }
}
