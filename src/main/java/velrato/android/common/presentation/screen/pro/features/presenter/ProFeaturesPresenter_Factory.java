/*
 * Dagger Factory through whose get() the graph obtains a ProFeaturesPresenter, created with its
 * no-argument constructor.
 */
package velrato.android.common.presentation.screen.pro.features.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProFeaturesPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ProFeaturesPresenter();
    throw null;
  }
}
