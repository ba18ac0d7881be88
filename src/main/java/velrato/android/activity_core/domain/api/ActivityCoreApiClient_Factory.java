/*
 * Dagger Factory for ActivityCoreApiClient; get() is the method Dagger calls whenever the graph
 * needs that client.
 */
package velrato.android.activity_core.domain.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityCoreApiClient_Factory implements Factory<ActivityCoreApiClient> {
  @Override
  public ActivityCoreApiClient get() {
    new ActivityCoreApiClient();
    throw null;
  }
}
