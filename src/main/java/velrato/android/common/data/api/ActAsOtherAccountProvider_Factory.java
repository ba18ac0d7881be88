/*
 * Dagger Factory binding for ActAsOtherAccountProvider, which a component queries through get when
 * it needs one.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActAsOtherAccountProvider_Factory implements Factory<ActAsOtherAccountProvider> {
  @Override
  public ActAsOtherAccountProvider get() {
    throw null;
  }
}
