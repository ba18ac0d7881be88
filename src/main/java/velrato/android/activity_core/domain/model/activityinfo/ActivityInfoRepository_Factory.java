/*
 * Implements Dagger's Factory contract for ActivityInfoRepository, whose get() is the method a
 * Dagger component calls to request that type.
 */
package velrato.android.activity_core.domain.model.activityinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityInfoRepository_Factory implements Factory<ActivityInfoRepository> {
  @Override
  public ActivityInfoRepository get() {
    throw null;
  }
}
