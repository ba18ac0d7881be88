/*
 * Dagger Factory registered for IabInteractor through the untyped Factory interface.
 */
package velrato.android.common.data.iab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IabInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
