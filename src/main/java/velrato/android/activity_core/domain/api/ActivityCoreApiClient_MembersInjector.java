/*
 * Dagger MembersInjector for ActivityCoreApiClient, which Dagger calls to populate injected
 * members on an instance that already exists.
 */
package velrato.android.activity_core.domain.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityCoreApiClient_MembersInjector implements MembersInjector<ActivityCoreApiClient> {
  @Override
  public void injectMembers(ActivityCoreApiClient instance) {
    throw null;
  }
}
