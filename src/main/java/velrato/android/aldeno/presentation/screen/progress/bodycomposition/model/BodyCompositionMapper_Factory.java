/*
 * Dagger factory for BodyCompositionMapper whose get throws a NullPointerException rather than
 * returning a mapper.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyCompositionMapper_Factory implements Factory<BodyCompositionMapper> {
  @Override
  public BodyCompositionMapper get() {
    throw null;
  }
}
