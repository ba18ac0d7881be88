/*
 * Dagger Factory registered for AccessRequester through the untyped Factory interface.
 */
package velrato.android.common.domain.api.access;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccessRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
