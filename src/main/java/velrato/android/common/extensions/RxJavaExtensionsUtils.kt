/*
 * Wraps RxJava 1 Observables and Singles with helpers that pick schedulers and subscribe with
 * ready-made callbacks. Most scheduling helpers run upstream work on the io scheduler and deliver
 * results on the Android main thread. The subscribe helpers pair a success or next handler with an
 * OnErrorLogException error handler. runDelayed chains the two: a one-shot timer goes through
 * subscribeIoObserveMain and then subscribeWithCallback. executeInWith adds its Subscription to a
 * CompositeSubscription, so unsubscribing that composite cancels the work, while runSingleAsync
 * bridges a Single into a suspend function instead.
 */
package velrato.android.common.extensions

import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.timer.CallbackAction
import velrato.android.common.domain.sync.task.club.ArgsToListFunc
import kotlinx.coroutines.supervisorScope
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The action is handed over as the completion callback of a single timer tick, so it runs after
 * delayMillis and is delivered on the main thread.
 */
fun runDelayed(action: () -> Unit, delayMillis: Long) =
        subscribeWithCallback(subscribeIoObserveMain(Observable.timer(delayMillis, TimeUnit.MILLISECONDS).take(1)), action)

fun <T> subscribeIoObserveMain(observable: Observable<T>): Observable<T> {
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

}

fun <T> Single<T>.subscribeIoObserveMainSingle(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <I> zipSingles(singles: List<Single<I>>): Single<List<I>> {
    // An empty list short-circuits to an empty result emitted straight away, without the io and
    // main-thread scheduler switch that the zip branch applies.
    if (singles.isEmpty()) {
        return Single.just<List<I>>(ArrayList<I>())
    } else {
        // LIST_OF_ARGS collects the zipped values into a List, in the order of the singles.
        @Suppress("UNCHECKED_CAST")
        return (Single.zip<Any>(singles,
                ArgsToListFunc.LIST_OF_ARGS) as Single<List<I>>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

fun <T> subscribeSubject(subject: PublishSubject<T>, onSuccess: Action1<T>): Subscription {
    return subscribeIoObserveMain(subject).subscribe(onSuccess, OnErrorLogException())

}

fun <T> CompositeSubscription.executeInWith(single: Single<T>, onSuccess: (T) -> Unit) {
    add(subscribeOnSuccess(single.subscribeIoObserveMainSingle()) { onSuccess(it) })
}

fun <T> executeIn(subscription: CompositeSubscription, single: Single<T>) {
    subscription.executeInWith(single) { }

}

@Deprecated("Docs for coroutines.await suggest that there is additional work required for cancellations and "
        + "similar. So to be on the safe side, must to be replaced with coroutines and proper handling. "
        + "That is why deprecated is used as", level = DeprecationLevel.WARNING)
/**
 * Suspends until the Single finishes, resuming with its value or rethrowing its error; both
 * subscription and delivery happen on io.
 */
suspend fun <T> runSingleAsync(single: Single<T>): T =
        supervisorScope {
            suspendCoroutine<T> { cont -> single.observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).
                    subscribe({ cont.resume(it) }, { cont.resumeWithException(it) }) }
        }


fun <T> subscribeNext(observable: Observable<T>, onNext: () -> Unit): Subscription {
    return observable.subscribe(Function0ActionAdapter(onNext, 0), OnErrorLogException())
}

/**
 * Emitted items are discarded, and onSuccess goes into the completion slot through CallbackAction.
 */
fun <T> subscribeWithCallback(observable: Observable<T>, onSuccess: () -> Unit): Subscription {
    return observable.subscribe(Action1<T> { }, OnErrorLogException(), CallbackAction(onSuccess, 1))
}

fun <T> subscribeQuietly(single: Single<T>): Subscription {
    return single.subscribe(Action1<T> { }, OnErrorLogException())
}

fun <T> subscribeOnSuccess(single: Single<T>, onSuccess: (T) -> Unit): Subscription {
    return single.subscribe(Function1ActionAdapter(onSuccess, 0), OnErrorLogException())
}

fun <T> subscribeSingleWithAction(single: Single<T>, onSuccess: Action1<in T>): Subscription {
    return single.subscribe(onSuccess, OnErrorLogException())
}
