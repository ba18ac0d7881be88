/*
 * Dagger Factory registered for NetworkDetector through the untyped Factory interface.
 */
package velrato.android.common.data.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NetworkDetector_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
