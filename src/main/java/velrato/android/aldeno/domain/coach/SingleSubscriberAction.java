/*
 * RxJava Action1 that forwards to a SingleSubscriber, with kind choosing an error or success
 * callback.
 */
package velrato.android.aldeno.domain.coach;

import velrato.android.common.data.api.errorhandling.HttpError;

import rx.SingleSubscriber;
import rx.functions.Action1;

public final class SingleSubscriberAction implements Action1<Object> {

    // Selects which subscriber callback handles the emitted value.
    public final int kind;
    public final SingleSubscriber subscriber;

    public SingleSubscriberAction(SingleSubscriber subscriber, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object o) {
        switch (kind) {
            case 0:
                // Kind 0 casts the value to HttpError; any other non-null type throws
                // ClassCastException first.
                subscriber.onError((HttpError) o);
                return;
            case 1:
                subscriber.onError(null);
                return;
            case 2:
                subscriber.onError(null);
                return;
            // Any kind besides 0, 1 or 2, such as 3 or -1, reports success with null.
            default:
                subscriber.onSuccess(null);
                return;
        }
    }
}
