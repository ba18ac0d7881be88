package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CopyActivitiesInteractor_MembersInjector implements MembersInjector<CopyActivitiesInteractor> {
  @Override
  public final void injectMembers(CopyActivitiesInteractor instance) {
    throw null;
  }
}
