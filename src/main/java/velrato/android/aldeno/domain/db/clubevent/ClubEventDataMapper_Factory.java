/*
 * Dagger Factory that returns a new ClubEventDataMapper from its no-argument constructor on each
 * get() call, holding no state between calls.
 */
package velrato.android.aldeno.domain.db.clubevent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubEventDataMapper_Factory implements Factory<ClubEventDataMapper> {

  @Override
  public ClubEventDataMapper get() {
    return new ClubEventDataMapper();
  }

  public static final class InstanceHolder {}
}
