/*
 * Dagger MembersInjector for BodyMetricDefinitionPreloader; injectMembers receives an already
 * created preloader and is where Dagger sets its injectable members.
 */
package velrato.android.features.progress.domain.preloader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricDefinitionPreloader_MembersInjector
    implements MembersInjector<BodyMetricDefinitionPreloader> {
  @Override
  public void injectMembers(BodyMetricDefinitionPreloader instance) {
    throw null;
  }
}
