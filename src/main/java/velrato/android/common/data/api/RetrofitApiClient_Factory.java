/*
 * Dagger Factory binding for RetrofitApiClient, which a component queries through get when it
 * needs this client.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RetrofitApiClient_Factory implements Factory<RetrofitApiClient> {
  @Override
  public RetrofitApiClient get() {
    new RetrofitApiClient();
    throw null;
  }
}
