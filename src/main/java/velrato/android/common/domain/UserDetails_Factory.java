/*
 * Dagger Factory registered for UserDetails through the untyped Factory interface.
 */
package velrato.android.common.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserDetails_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
