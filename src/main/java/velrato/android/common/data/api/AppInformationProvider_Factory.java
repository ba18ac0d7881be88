/*
 * Supplies AppInformationProvider instances to Dagger, creating a new provider with the
 * no-argument constructor on every get call and keeping no state.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppInformationProvider_Factory implements Factory<AppInformationProvider> {
  public static final class InstanceHolder {
  }

  @Override
  public AppInformationProvider get() {
    return new AppInformationProvider();
  }
}
