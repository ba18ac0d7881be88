/*
 * Wraps the submission of scanned QR text as an RxJava Single. In Legacy mode the text is passed
 * to a listener and the Single succeeds at once. In Update mode the text is sent as JSON through
 * the delegate's requester, with work on IO and results on main. Both the response and the error
 * go to RedirectUriResultHandler, which completes the Single with null.
 */
package velrato.android.aldeno.presentation.screen.scanner.result

import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.api.qrcode.request.QrCodeApiRequestPut
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1

/**
 * The private constructor lets type choose how call casts data, so the public constructors pair
 * Legacy with a listener and Update with a delegate.
 */
class QrCodeSubmitOnSubscribe private constructor(
    private val type: Type,
    private val text: String,
    private val data: Any
) : Single.OnSubscribe<Any?> {

   sealed class Type{
        data object Legacy : Type()
        data object Update : Type()
    }

    constructor(
        listener: (qrText: String) -> Unit,
        text: String
    ) : this(type = Type.Legacy , text = text, data = listener)

    constructor(
        text: String,
        delegate: QrScannerLfConnectDelegate
    ) : this(type = Type.Update, text = text, data = delegate)

    @Suppress("UNCHECKED_CAST")
    override fun call(subscriber: SingleSubscriber<in Any?>) {
        when (type) {
            is Type.Legacy -> {
                (data as (qrText: String) -> Unit)(text)
                subscriber.onSuccess(Unit)
            }
            is Type.Update -> {
                val delegate = data as QrScannerLfConnectDelegate
                val jsonParams = JSONObject()
                try {
                    jsonParams.put("qr_text", text)
                } catch (e: JSONException) {
                    // The error is only logged, so the request is still sent, possibly without
                    // qr_text.
                    Logger.recordException(e)
                }
                delegate.qrCodeRequester.request(QrCodeApiRequestPut(jsonParams)).subscribeIoObserveMainSingle().subscribe(
                    RedirectUriResultHandler(delegate, subscriber, 0),
                    RedirectUriResultHandler(delegate, subscriber, 1) as Action1<Throwable>
                )
            }
        }
    }

}
