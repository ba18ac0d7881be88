/*
 * Dagger-generated Factory binding for FitnessPreloader, which a Dagger component can use as a
 * Provider of that type.
 */
package velrato.android.aldeno.domain.preload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessPreloader_Factory implements Factory<FitnessPreloader> {
  @Override
  public FitnessPreloader get() {
    new FitnessPreloader();
    throw null;
  }
}
