package velrato.android.ui.activity.domain.repository;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityInfoInteractor_Factory implements Factory<ActivityInfoInteractor> {
  @Override
  public final ActivityInfoInteractor get() {
    throw null;
  }
}
