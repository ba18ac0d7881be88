/*
 * Dagger factory for ActivityPlayerRetrieveInteractor; get builds nothing and always fails with
 * NullPointerException, so callers never receive an interactor from it.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityPlayerRetrieveInteractor_Factory implements Factory<ActivityPlayerRetrieveInteractor> {
  @Override
  public ActivityPlayerRetrieveInteractor get() {
    throw null;
  }
}
