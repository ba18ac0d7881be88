/*
 * Dagger factory for BodyCompositionListItemMapper; get never returns an instance and throws a
 * NullPointerException instead.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyCompositionListItemMapper_Factory implements Factory<BodyCompositionListItemMapper> {
  @Override
  public BodyCompositionListItemMapper get() {
    throw null;
  }
}
