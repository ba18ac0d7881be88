package velrato.android.ui.activity.domain.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityInfoInteractor_MembersInjector implements MembersInjector<ActivityInfoInteractor> {
  @Override
  public final void injectMembers(ActivityInfoInteractor instance) {
    throw null;
  }
}
