/*
 * Dagger MembersInjector for ApiClient, which a component calls with an existing client to fill
 * its injected members.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ApiClient_MembersInjector implements MembersInjector<ApiClient> {
  @Override
  public void injectMembers(ApiClient instance) {
    throw null;
  }
}
