/*
 * Implements Dagger's Factory interface, whose get method Dagger calls whenever this binding needs
 * an instance.
 */
package velrato.android.features.vod.domain.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadVideoOnDemandContent_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
