/*
 * Dagger Factory for GroupMembersRequester whose get() supplies no instance: throwing null makes
 * every call fail with a NullPointerException.
 */
package velrato.android.common.domain.api.groupmember.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GroupMembersRequester_Factory implements Factory<GroupMembersRequester> {
    @Override
    public GroupMembersRequester get() {
        throw null;
    }
}
