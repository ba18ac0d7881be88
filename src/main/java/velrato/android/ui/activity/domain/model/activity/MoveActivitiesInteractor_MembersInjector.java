package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MoveActivitiesInteractor_MembersInjector implements MembersInjector<MoveActivitiesInteractor> {
  @Override
  public final void injectMembers(MoveActivitiesInteractor instance) {
    throw null;
  }
}
