/*
 * Supplies a fresh SyncBus on every get call, built with its no-argument constructor, so instances
 * are not shared through this factory.
 */
package velrato.android.common.domain.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SyncBus_Factory implements Factory {
  @Override
  public final Object get() {
    return new SyncBus();
  }

  public static final class InstanceHolder {
  }
}
