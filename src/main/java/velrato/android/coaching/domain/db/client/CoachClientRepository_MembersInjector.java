/*
 * Dagger members injector for CoachClientRepository: injectMembers receives an existing instance
 * and fills its injectable members, so it never creates a repository itself.
 */
package velrato.android.coaching.domain.db.client;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientRepository_MembersInjector implements MembersInjector<CoachClientRepository> {
  @Override
  public void injectMembers(CoachClientRepository instance) {
    throw null;
  }
}
