/*
 * Dagger MembersInjector for ActAsOtherAccountProvider, which a component calls with an existing
 * instance so its injected members can be filled.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActAsOtherAccountProvider_MembersInjector implements MembersInjector<ActAsOtherAccountProvider> {
  @Override
  public void injectMembers(ActAsOtherAccountProvider instance) {
    throw null;
  }
}
