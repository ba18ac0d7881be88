/*
 * Implements Dagger's MembersInjector for ActivitySyncTask; injectMembers receives an existing
 * instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivitySyncTask_MembersInjector
    implements MembersInjector<ActivitySyncTask> {
  @Override
  public void injectMembers(ActivitySyncTask instance) {
    throw null;
  }
}
