/*
 * Dagger-generated provider for ProgressCardModel that implements the raw Factory interface, with
 * get() typed as Object.
 */
package velrato.android.features.progress.presentation.widget.card.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressCardModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
