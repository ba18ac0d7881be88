/*
 * Dagger Factory registered for ClubRequester through the untyped Factory interface.
 */
package velrato.android.common.domain.api.club.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
