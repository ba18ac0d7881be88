/*
 * Dagger Factory registered for EmailAccessRequester through the untyped Factory interface.
 */
package velrato.android.common.domain.access.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class EmailAccessRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
