/*
 * Dagger factory that returns a new BodyCompositionListItemFactory from its no-argument
 * constructor on each get call, with no caching between calls.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyCompositionListItemFactory_Factory implements Factory<BodyCompositionListItemFactory> {
  @Override
  public BodyCompositionListItemFactory get() {
    return new BodyCompositionListItemFactory();
  }

  /**
   * Declares no fields or methods.
   */
  public static final class InstanceHolder {
  }
}
