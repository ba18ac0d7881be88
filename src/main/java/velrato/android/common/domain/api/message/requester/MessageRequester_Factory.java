/*
 * Dagger Factory for MessageRequester; get() returns no instance, because throwing null raises a
 * NullPointerException on every call.
 */
package velrato.android.common.domain.api.message.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MessageRequester_Factory implements Factory<MessageRequester> {
    @Override
    public MessageRequester get() {
        throw null;
    }
}
