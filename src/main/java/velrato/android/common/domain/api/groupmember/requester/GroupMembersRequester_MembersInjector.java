/*
 * Dagger MembersInjector for GroupMembersRequester; injectMembers sets no fields on the given
 * instance, since throwing null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.groupmember.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GroupMembersRequester_MembersInjector implements MembersInjector<GroupMembersRequester> {
    @Override
    public void injectMembers(GroupMembersRequester instance) {
        throw null;
    }
}
