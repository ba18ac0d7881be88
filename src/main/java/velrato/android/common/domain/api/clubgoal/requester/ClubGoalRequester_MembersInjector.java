/*
 * Dagger MembersInjector for ClubGoalRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null.
 */
package velrato.android.common.domain.api.clubgoal.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubGoalRequester_MembersInjector implements MembersInjector<ClubGoalRequester> {
  @Override
  public void injectMembers(ClubGoalRequester instance) {
    throw new NullPointerException();
  }
}
