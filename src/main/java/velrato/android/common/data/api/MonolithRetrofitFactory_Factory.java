/*
 * Dagger Factory binding for MonolithRetrofitFactory, which a component queries through get when
 * it needs one.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MonolithRetrofitFactory_Factory implements Factory<MonolithRetrofitFactory> {
  @Override
  public MonolithRetrofitFactory get() {
    throw null;
  }
}
