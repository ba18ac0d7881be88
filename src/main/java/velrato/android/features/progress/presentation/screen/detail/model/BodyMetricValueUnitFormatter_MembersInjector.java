/*
 * Implements Dagger's MembersInjector raw for BodyMetricValueUnitFormatter, so injectMembers takes
 * a plain Object and casts it.
 */
package velrato.android.features.progress.presentation.screen.detail.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricValueUnitFormatter_MembersInjector implements MembersInjector {
  // An argument that is not a BodyMetricValueUnitFormatter fails at the cast with a
  // ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    BodyMetricValueUnitFormatter formatter = (BodyMetricValueUnitFormatter) instance;
    throw null;
  }
}
