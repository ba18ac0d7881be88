package velrato.android.ui.activity.domain.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;

@DaggerGenerated
public final class ActivityInfoInteractor_MembersInjector implements MembersInjector<ActivityInfoInteractor> {
  @Override
  public final void injectMembers(ActivityInfoInteractor instance) {
    throw null;
  }
}
