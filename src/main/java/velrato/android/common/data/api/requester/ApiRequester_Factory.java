/*
 * Dagger Factory registered for ApiRequester through the untyped Factory interface, so get returns
 * Object.
 */
package velrato.android.common.data.api.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ApiRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
