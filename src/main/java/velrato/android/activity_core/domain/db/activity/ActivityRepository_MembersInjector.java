/*
 * Dagger calls injectMembers here to populate injected fields of an existing ActivityRepository
 * instance.
 */
package velrato.android.activity_core.domain.db.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityRepository_MembersInjector implements MembersInjector<ActivityRepository> {
  @Override
  public void injectMembers(ActivityRepository instance) {
    throw null;
  }
}
