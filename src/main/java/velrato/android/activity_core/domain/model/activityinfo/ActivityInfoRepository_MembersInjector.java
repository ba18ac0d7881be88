/*
 * Implements Dagger's MembersInjector for ActivityInfoRepository; injectMembers receives an
 * already constructed instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.model.activityinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityInfoRepository_MembersInjector
    implements MembersInjector<ActivityInfoRepository> {
  @Override
  public void injectMembers(ActivityInfoRepository instance) {
    throw null;
  }
}
