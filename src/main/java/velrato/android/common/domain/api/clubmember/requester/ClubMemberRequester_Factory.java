/*
 * Dagger Factory for ClubMemberRequester whose get() creates nothing and throws
 * NullPointerException on every call.
 */
package velrato.android.common.domain.api.clubmember.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubMemberRequester_Factory implements Factory<ClubMemberRequester> {
  @Override
  public ClubMemberRequester get() {
    throw new NullPointerException();
  }
}
