/*
 * Dagger MembersInjector for AnalyticsInteractor, which a component calls with an existing
 * instance to fill its injected members.
 */
package velrato.android.common.data.analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AnalyticsInteractor_MembersInjector implements MembersInjector<AnalyticsInteractor> {
  @Override
  public void injectMembers(AnalyticsInteractor instance) {
    throw null;
  }
}
