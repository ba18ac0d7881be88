/*
 * Adapts MessageRequester.getMessage into a Single.OnSubscribe, widening the Int id to Long and
 * turning a null result into an error.
 */
package velrato.android.common.domain.api.message.requester

import velrato.android.common.domain.model.message.Message
import rx.Single
import rx.SingleSubscriber

/**
 * Fetches one message when subscribed; a missing message or a failed request reaches the
 * subscriber as an error.
 */
class MessageRequestCall(private val messageRequester: MessageRequester, private val messageId: Int) : Single.OnSubscribe<Message> {

    override fun call(subscriber: SingleSubscriber<in Message>) {
        // Every subscription calls getMessage anew.
        messageRequester.getMessage(messageId.toLong()).subscribe({ message ->
            if (message != null) {
                subscriber.onSuccess(message)
            } else {
                // The NoSuchElementException names the id, so the error reads, for example, No
                // message with id 7.
                subscriber.onError(NoSuchElementException("No message with id $messageId"))
            }
        }, { error -> subscriber.onError(error) })
    }
}
