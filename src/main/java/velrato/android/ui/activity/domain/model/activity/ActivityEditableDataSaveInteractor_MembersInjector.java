package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityEditableDataSaveInteractor_MembersInjector implements MembersInjector<ActivityEditableDataSaveInteractor> {
  @Override
  public final void injectMembers(ActivityEditableDataSaveInteractor instance) {
    throw null;
  }
}
