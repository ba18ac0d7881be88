/*
 * Implements Dagger's Factory contract for ActivitySyncTask, whose get() is the method a Dagger
 * component calls for that type.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivitySyncTask_Factory implements Factory<ActivitySyncTask> {
  @Override
  public ActivitySyncTask get() {
    throw null;
  }
}
