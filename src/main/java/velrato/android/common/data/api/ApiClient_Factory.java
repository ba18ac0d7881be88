/*
 * Dagger Factory binding for ApiClient, which a component queries through get whenever it needs a
 * client.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ApiClient_Factory implements Factory<ApiClient> {
  @Override
  public ApiClient get() {
    new ApiClient();
    throw null;
  }
}
