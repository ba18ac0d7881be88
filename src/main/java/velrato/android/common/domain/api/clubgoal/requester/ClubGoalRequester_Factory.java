/*
 * Dagger Factory for ClubGoalRequester whose get() creates nothing and throws NullPointerException
 * on every call.
 */
package velrato.android.common.domain.api.clubgoal.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubGoalRequester_Factory implements Factory<ClubGoalRequester> {
  @Override
  public ClubGoalRequester get() {
    throw new NullPointerException();
  }
}
