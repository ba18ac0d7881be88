/*
 * MembersInjector used by Dagger to fill the injected members of an ActivityDataMapper after
 * construction.
 */
package velrato.android.activity_core.domain.db.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDataMapper_MembersInjector implements MembersInjector<ActivityDataMapper> {
  @Override
  public void injectMembers(ActivityDataMapper instance) {
    throw null;
  }
}
