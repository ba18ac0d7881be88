/*
 * Dagger factory for ActivityDetailInteractor without dependencies; get() raises
 * NullPointerException through throw null instead of returning.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDetailInteractor_Factory
    implements Factory<ActivityDetailInteractor> {
  @Override
  public ActivityDetailInteractor get() {
    throw null;
  }
}
