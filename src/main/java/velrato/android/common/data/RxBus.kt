package velrato.android.common.data

import velrato.android.common.data.rxjava.OnErrorLogException
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * Both subscription and delivery happen on the Android main thread.
 */
abstract class RxBus {

    /**
     * Errors are logged by OnErrorLogException rather than passed on to the caller.
     */
    protected fun subscribeWithErrorLog(
            observable: PublishSubject<*>,
            onNext: Action1<*>
    ): Subscription {
        return observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext as Action1<Any?>, OnErrorLogException())
    }

    /**
     * Delivers each value of the given bus subject to onNext; the caller keeps the subscription
     * to end it. The JVM name keeps it apart from the untyped subscribe of some buses.
     */
    @JvmName("subscribeSubject")
    fun <T> subscribe(observable: PublishSubject<T>, onNext: Action1<in T>): Subscription {
        return subscribeWithErrorLog(observable, onNext)
    }

    /**
     * Delivers each value published on [observable] to [onNext], on the main thread.
     */
    fun <T> subscribe(observable: PublishSubject<T>, onNext: (T) -> Unit): Subscription {
        return subscribeWithErrorLog(observable, Action1<T> { onNext(it) })
    }

    fun <T> post(observable: PublishSubject<T>, value: T) {
        observable.onNext(value)
    }
}
