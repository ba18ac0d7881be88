/*
 * Bridges RxJava 1 Singles and Observables, coroutines and WorkManager LiveData to plain Kotlin
 * callbacks. Most functions are alternate spellings that forward to a few helpers for io/main
 * scheduling, quiet subscription, zipping and mapping, so one behaviour sits behind many call-site
 * names. Lambdas reach subscribe wrapped in the Action1 adapters, paired with OnErrorLogException
 * as the error callback.
 */
package velrato.android.common.extensions

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.sync.worker.SyncWorker
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Every scheduler alias below forwards to subscribeIoObserveMainSingle or subscribeIoObserveMain,
 * so a change to threading belongs in those two, not here.
 */
fun <T> Single<T>.applySchedulers(): Single<T> = subscribeIoObserveMainSingle()

fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeIoObserveMain(this)

fun <T> Observable<T>.subscribeIoObserveMain(): Observable<T> = subscribeIoObserveMain(this)

/** The work runs on the io scheduler; the result is delivered on the main thread. */
fun <T> Single<T>.applyIoSchedulers(): Single<T> = subscribeIoObserveMainSingle()

fun <T> Single<T>.applyIoScheduling(): Single<T> = subscribeIoObserveMainSingle()

fun <T> Single<T>.runInBackgroundReturnOnMain(): Single<T> = subscribeIoObserveMainSingle()

/**
 * Only delivery moves to the main thread; the thread the upstream work runs on is left as the
 * source sets it. Errors go to OnErrorLogException, so none reach the caller as an unhandled
 * error.
 */
fun <T> Observable<T>.observeOnMain(onSuccess: (T) -> Unit): Subscription =
    observeOn(AndroidSchedulers.mainThread()).subscribe(Function1ActionAdapter(onSuccess, 0), OnErrorLogException())

fun <T> Single<T>.observeOnMain(onSuccess: (T) -> Unit): Subscription =
    observeOn(AndroidSchedulers.mainThread()).subscribe(Function1ActionAdapter(onSuccess, 0), OnErrorLogException())

fun <T> Single<T>.subscribeAndLogErrors(): Subscription = subscribeQuietly(this)

/**
 * Items are discarded by an empty lambda; the subscription only starts the Observable and routes
 * its errors to OnErrorLogException.
 */
fun <T> Observable<T>.subscribeAndLogErrors(): Subscription =
    subscribe(Function1ActionAdapter<T>({ }, 0), OnErrorLogException())

fun <T> Single<T>.subscribeLogged(onSuccess: (T) -> Unit): Subscription = subscribeOnSuccess(this, onSuccess)

fun <T> Single<T>.subscribeSilently(): Subscription = subscribeQuietly(this)

/** Runs the single off the main thread, delivers on main, and keeps the subscription in this composite. */
fun <T> CompositeSubscription.subscribeAndAdd(single: Single<T>, onSuccess: (T) -> Unit) {
    executeInWith(single, onSuccess)
}

/** Zips the singles into one list of their values, in order. */
fun <T> List<Single<out T>>.zipAll(): Single<List<T>> {
    // The cast only changes the static type: generics are erased at runtime and the singles only
    // produce values, so reading each one as T holds.
    @Suppress("UNCHECKED_CAST")
    return zipSingles(this as List<Single<T>>)
}

@Suppress("DEPRECATION")
suspend fun <T> Single<T>.runAsync(): T = runSingleAsync(this)

@Suppress("DEPRECATION")
suspend fun <T> Single<T>.runSingleAsync(): T = runSingleAsync(this)

/**
 * A Single signals exactly one success or one error, so the continuation is resumed once, and an
 * error is rethrown at the suspension point.
 */
suspend fun <T> Single<T>.await(): T = suspendCoroutine { continuation ->
    subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
}

fun runAfterDelay(action: () -> Unit, delayMillis: Long): Subscription = runDelayed(action, delayMillis)

/** Runs the body for every item at once on background threads and resumes when all are done. */
suspend fun <T> Iterable<T>.forEachAsync(body: suspend (T) -> Unit) {
    coroutineScope {
        // coroutineScope waits for every child; if one body throws, the rest are cancelled and
        // awaitAll rethrows that exception. An empty iterable returns at once. Bodies run
        // concurrently, so any state they share must tolerate that.
        map { async(Dispatchers.IO) { body(it) } }.awaitAll()
    }
}

fun <T> Cursor.mapCursorWith(mapper: Mapper.CursorMapper<T>): List<T> = mapWith(mapper)

fun <T : JsonModel, E> mapJsonModels(jsonModels: List<T>, mapper: Mapper.JsonModelMapper<T, E>): List<E> =
    jsonModels.mapWith(mapper)

// ---------------------------------------------------------------- WorkManager results

fun LiveData<List<WorkInfo>>.handleSyncResult(
    onComplete: () -> Unit,
    onFailed: ((SyncWorker.SyncFailure) -> Unit)? = null
) {
    observeWorkState(this, onComplete, onFailed)
}

fun LiveData<List<WorkInfo>>.observeResult(
    onSuccess: () -> Unit,
    onFailure: ((SyncWorker.SyncFailure) -> Unit)? = null
) {
    observeWorkState(this, onSuccess, onFailure)
}

fun observeWork(data: LiveData<List<WorkInfo>>, onSuccess: () -> Unit) {
    observeWorkState(data, onSuccess)
}

/** onAllSucceeded runs once every watched worker has succeeded; onAnyFailed runs on the first failure. */
fun <L : List<WorkInfo>> observeWorkStateOrFailed(
    data: LiveData<L>,
    onAllSucceeded: () -> Unit,
    onAnyFailed: () -> Unit
) {
    data.observeForever(object : androidx.lifecycle.Observer<L> {
        override fun onChanged(value: L) {
            // An empty list is ignored and the observer stays attached, waiting for the work to be
            // listed.
            if (value.isEmpty()) return
            when {
                // Failure is checked first, and CANCELLED counts as failure: [SUCCEEDED, FAILED]
                // calls onAnyFailed, while [SUCCEEDED, RUNNING] calls nothing and keeps observing.
                value.any { it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED } -> {
                    // observeForever has no lifecycle, so this removal is the only detach; it
                    // comes before the callback so each outcome fires once.
                    data.removeObserver(this)
                    onAnyFailed()
                }
                value.all { it.state == WorkInfo.State.SUCCEEDED } -> {
                    data.removeObserver(this)
                    onAllSucceeded()
                }
            }
        }
    })
}

/** Subscribes with the given success callback; errors are logged. */
fun <T> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Subscription = subscribeOnSuccess(this, onSuccess)
