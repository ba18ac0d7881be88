package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityMultipleSaveInteractor_MembersInjector implements MembersInjector<ActivityMultipleSaveInteractor> {
  @Override
  public final void injectMembers(ActivityMultipleSaveInteractor instance) {
    throw null;
  }
}
