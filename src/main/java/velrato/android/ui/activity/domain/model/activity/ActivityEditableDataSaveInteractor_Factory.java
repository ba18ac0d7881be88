package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityEditableDataSaveInteractor_Factory implements Factory<ActivityEditableDataSaveInteractor> {
  @Override
  public final ActivityEditableDataSaveInteractor get() {
    throw null;
  }
}
