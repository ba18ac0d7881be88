/*
 * Dagger-generated provider for ProgressLoggingInteractor that implements the raw Factory
 * interface, so get() is typed as Object.
 */
package velrato.android.features.progress.presentation.screen.log.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressLoggingInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
