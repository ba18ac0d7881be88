package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CopyActivitiesInteractor_Factory implements Factory<CopyActivitiesInteractor> {
  @Override
  public final CopyActivitiesInteractor get() {
    throw null;
  }
}
