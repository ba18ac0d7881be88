package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MoveActivitiesInteractor_Factory implements Factory<MoveActivitiesInteractor> {
  @Override
  public final MoveActivitiesInteractor get() {
    new MoveActivitiesInteractor();
    throw null;
  }
}
