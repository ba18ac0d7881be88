package velrato.android.common.data

import rx.Single
import rx.SingleSubscriber
import rx.functions.FuncN
import rx.schedulers.Schedulers

/**
 * Zips a list of Singles into one Single on the io scheduler.
 * Emits 0 when the list is empty.
 */
class ZipSinglesAction(
    private val singles: List<Single<*>>
) : Single.OnSubscribe<Any> {

    /**
     * For an empty list, 0 is emitted at once and nothing else is subscribed.
     */
    override fun call(subscriber: SingleSubscriber<in Any>) {
        if (singles.isEmpty()) {
            subscriber.onSuccess(0)

            return
        }

        // The zip result is the list of all values, in the same order as the singles.
        val singlesAsOneObject = FuncN<List<Any?>> {
            it.toList()
        }

        val zippedSingles = Single.zip(singles, singlesAsOneObject)
        // Both subscription and observation use the io scheduler, so the subscriber is not called
        // on the main thread.
        zippedSingles
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber)
    }
}
