/*
 * Implements Dagger's MembersInjector for ActivityInfoInteractor; injectMembers receives an
 * already constructed instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.model.activityinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityInfoInteractor_MembersInjector
    implements MembersInjector<ActivityInfoInteractor> {
  @Override
  public void injectMembers(ActivityInfoInteractor instance) {
    throw null;
  }
}
