package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityMultipleSaveInteractor_Factory implements Factory<ActivityMultipleSaveInteractor> {
  @Override
  public final ActivityMultipleSaveInteractor get() {
    throw null;
  }
}
