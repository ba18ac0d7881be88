/*
 * Dagger MembersInjector for MessageRequester; injectMembers sets no fields, since throwing null
 * raises a NullPointerException each time it runs.
 */
package velrato.android.common.domain.api.message.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MessageRequester_MembersInjector implements MembersInjector<MessageRequester> {
    @Override
    public void injectMembers(MessageRequester instance) {
        throw null;
    }
}
