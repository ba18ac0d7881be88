/*
 * Dagger MembersInjector for ClubMemberRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null.
 */
package velrato.android.common.domain.api.clubmember.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubMemberRequester_MembersInjector implements MembersInjector<ClubMemberRequester> {
  @Override
  public void injectMembers(ClubMemberRequester instance) {
    throw new NullPointerException();
  }
}
