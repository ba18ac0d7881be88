/*
 * Dagger members injector for CoachClientDataMapper: injectMembers works on an instance the caller
 * already holds and fills its injectable members rather than building one.
 */
package velrato.android.coaching.domain.db.client;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDataMapper_MembersInjector implements MembersInjector<CoachClientDataMapper> {
  @Override
  public void injectMembers(CoachClientDataMapper instance) {
    throw null;
  }
}
