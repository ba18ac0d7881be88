/*
 * Turns an HttpRequest into a cold RxJava Single whose call goes through OkHttp's asynchronous
 * enqueue, wrapped by Firebase Performance. Nothing runs until subscription. On subscription,
 * AsyncRequestFunction builds the request and enqueues it with a callback from the subclass's
 * createCallback. Only that callback decides what reaches the subscriber. Both subscription and
 * delivery use the io scheduler.
 */
package velrato.android.common.data.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

abstract class HttpClient<ReturnType> {

    private val httpClient: OkHttpClient = CommonInjector.getCommonComponent().okHttpClient()

    open fun execute(request: HttpRequest): Single<ReturnType> {
        val requestFunction = AsyncRequestFunction(request)
        return Single.create(requestFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    inner class AsyncRequestFunction(private val request: HttpRequest) : Single.OnSubscribe<ReturnType> {
        override fun call(singleSubscriber: SingleSubscriber<in ReturnType>) {
            // Building runs the request's validate and prepare steps, so they run again on the
            // same builder for every subscription.
            val httpRequest = request.build()
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(httpRequest), createCallback(singleSubscriber))
        }
    }

    /**
     * Each subscription gets a fresh callback bound to its own subscriber, and onSuccess or
     * onError must be called on it for the Single to finish.
     */
    abstract fun createCallback(subscriber: SingleSubscriber<in ReturnType>): AsyncRequestCallback

    /**
     * onFailure only logs; each subclass's override passes the failure on to the subscriber, so a
     * failed request does not leave the Single without a result.
     */
    abstract inner class AsyncRequestCallback(subscriber: SingleSubscriber<in ReturnType>) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            Logger.logWithTag(call.request().url.toString(), "Request URL")
            Logger.recordException(e)
        }

    }
}
