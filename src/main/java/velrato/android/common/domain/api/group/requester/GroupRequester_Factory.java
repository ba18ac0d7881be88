/*
 * Dagger Factory for GroupRequester whose get() creates nothing and throws NullPointerException on
 * every call.
 */
package velrato.android.common.domain.api.group.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GroupRequester_Factory implements Factory<GroupRequester> {
  @Override
  public GroupRequester get() {
    throw new NullPointerException();
  }
}
