/*
 * Dagger MembersInjector for RetrofitApiClient, which a component calls with an existing client to
 * fill its injected members.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class RetrofitApiClient_MembersInjector implements MembersInjector<RetrofitApiClient> {
  @Override
  public void injectMembers(RetrofitApiClient instance) {
    throw null;
  }
}
