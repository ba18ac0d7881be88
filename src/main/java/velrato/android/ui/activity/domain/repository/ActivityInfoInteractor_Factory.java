package velrato.android.ui.activity.domain.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityInfoInteractor_Factory implements Factory<ActivityInfoInteractor> {
  @Override
  public final ActivityInfoInteractor get() {
    throw null;
  }
}
