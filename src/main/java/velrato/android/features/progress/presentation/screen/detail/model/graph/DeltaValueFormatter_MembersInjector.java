/*
 * Implements Dagger's MembersInjector raw for DeltaValueFormatter, so injectMembers receives a
 * plain Object and casts it.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeltaValueFormatter_MembersInjector implements MembersInjector {
  // Anything other than a DeltaValueFormatter fails at the cast with a ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    DeltaValueFormatter formatter = (DeltaValueFormatter) instance;
    throw null;
  }
}
