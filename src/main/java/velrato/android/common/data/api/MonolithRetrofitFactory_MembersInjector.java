/*
 * Dagger MembersInjector for MonolithRetrofitFactory, which a component calls with an existing
 * instance to fill its injected members.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MonolithRetrofitFactory_MembersInjector implements MembersInjector<MonolithRetrofitFactory> {
  @Override
  public void injectMembers(MonolithRetrofitFactory instance) {
    throw null;
  }
}
