/*
 * Implements Dagger's Factory contract for ActivityInfoInteractor, whose get() is the method a
 * Dagger component calls to request that type.
 */
package velrato.android.activity_core.domain.model.activityinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityInfoInteractor_Factory implements Factory<ActivityInfoInteractor> {
  @Override
  public ActivityInfoInteractor get() {
    throw null;
  }
}
