/*
 * Dagger-generated provider for BodyMetricsInteractor that implements the raw Factory interface,
 * so get() returns Object.
 */
package velrato.android.features.progress.presentation.screen.selector.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricsInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
