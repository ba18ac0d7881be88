/*
 * Dagger-generated factory in the presenter package, declared as Factory<Object>, whose get()
 * constructs an AchievementPresenter.
 */
package velrato.android.features.achievements.presentation.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementPresenter_Factory implements Factory<Object> {
  @Override
  public Object get() {
    new AchievementPresenter();
    throw null;
  }
}
