/*
 * Dagger MembersInjector for GroupRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance, including null.
 */
package velrato.android.common.domain.api.group.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupRequester_MembersInjector implements MembersInjector<GroupRequester> {
  @Override
  public void injectMembers(GroupRequester instance) {
    throw new NullPointerException();
  }
}
