/*
 * Dagger Factory for BodyMetricDefinitionPreloader; a component obtains the preloader through
 * get() wherever it is injected as a dependency.
 */
package velrato.android.features.progress.domain.preloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricDefinitionPreloader_Factory
    implements Factory<BodyMetricDefinitionPreloader> {
  @Override
  public BodyMetricDefinitionPreloader get() {
    throw null;
  }
}
