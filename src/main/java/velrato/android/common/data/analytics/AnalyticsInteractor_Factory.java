/*
 * Dagger Factory binding for AnalyticsInteractor, which a component queries through get when it
 * needs one.
 */
package velrato.android.common.data.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AnalyticsInteractor_Factory implements Factory<AnalyticsInteractor> {
  @Override
  public AnalyticsInteractor get() {
    throw null;
  }
}
